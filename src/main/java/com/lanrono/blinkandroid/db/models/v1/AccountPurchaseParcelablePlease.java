/*
 * Writes an AccountPurchase into an Android Parcel and reads it back in the same field order,
 * which differs from the order the fields are declared in the class. Strings are written directly
 * since Parcel can carry null strings. Each boxed Double or Boolean gets a presence byte first,
 * followed by its value only when it is non-null. readFromParcel mirrors every step, so any change
 * to one method needs the matching change in the other.
 */
package com.lanrono.blinkandroid.db.models.v1;

import android.os.Parcel;
import android.support.annotation.NonNull;

public class AccountPurchaseParcelablePlease {

  public static void writeToParcel(@NonNull AccountPurchase target, @NonNull Parcel dest, int flags) {
    dest.writeString(target.purchaseId);
    dest.writeString(target.accountId);
    dest.writeString(target.amount);

    // A null quantity is written as the single byte 0; a quantity of 2.5 is written as byte 1
    // followed by the double 2.5.
    dest.writeByte((byte) (target.quantity != null ? 1 : 0));
    if (target.quantity != null) {
      dest.writeDouble(target.quantity);
    }
    dest.writeString(target.status);
    dest.writeString(target.createdOn);
    dest.writeString(target.updatedOn);
    dest.writeString(target.cancelledOn);
    dest.writeString(target.discountAmount);
    dest.writeString(target.price);
    dest.writeString(target.priorAuthCancelledOn);

    // A set Boolean takes two bytes: true becomes 1 then 1, false becomes 1 then 0. A null Boolean
    // is just the byte 0.
    dest.writeByte((byte) (target.reminderEmailSent != null ? 1 : 0));
    if (target.reminderEmailSent != null) {
      dest.writeByte((byte) (target.reminderEmailSent ? 1 : 0));
    }

    dest.writeString(target.registrationCode);
    dest.writeString(target.alternateName);
    dest.writeString(target.dosageForm);
    dest.writeString(target.medId);
    dest.writeString(target.medNameId);
    dest.writeString(target.name);
    dest.writeString(target.route);
    dest.writeString(target.strength);
    dest.writeString(target.strengthUom);
    dest.writeByte((byte) (target.isCompleted != null ? 1 : 0));
    if (target.isCompleted != null) {
      dest.writeByte((byte) (target.isCompleted ? 1 : 0));
    }

    dest.writeString(target.billingUnit);
    dest.writeString(target.type);

    dest.writeByte((byte) (target.isNewlyPurchased != null ? 1 : 0));
    if (target.isNewlyPurchased != null) {
      dest.writeByte((byte) (target.isNewlyPurchased ? 1 : 0));
    }

    dest.writeByte((byte) (target.isNewlyFilled != null ? 1 : 0));
    if (target.isNewlyFilled != null) {
      dest.writeByte((byte) (target.isNewlyFilled ? 1 : 0));
    }
  }

  /**
   * Reads values in writeToParcel's order and replaces every field of target, setting the boxed
   * fields back to null where the writer marked them absent.
   */
  public static void readFromParcel(@NonNull AccountPurchase target, @NonNull Parcel in) {
    target.purchaseId = in.readString();
    target.accountId = in.readString();
    target.amount = in.readString();

    // The presence byte decides whether a double follows; reading the double when the writer
    // skipped it would shift every later value.
    final boolean targetQuantityIsNotNull = in.readByte() == 1;
    if (targetQuantityIsNotNull) {
      target.quantity = in.readDouble();
    } else {
      target.quantity = null;
    }

    target.status = in.readString();
    target.createdOn = in.readString();
    target.updatedOn = in.readString();
    target.cancelledOn = in.readString();
    target.discountAmount = in.readString();
    target.price = in.readString();
    target.priorAuthCancelledOn = in.readString();

    // Same two-step pattern as quantity, repeated for each of the four Boolean fields below.
    final boolean targetReminderEmailSentIsNotNull = in.readByte() == 1;
    if (targetReminderEmailSentIsNotNull) {
      target.reminderEmailSent = in.readByte() == 1;
    } else {
      target.reminderEmailSent = null;
    }

    target.registrationCode = in.readString();
    target.alternateName = in.readString();
    target.dosageForm = in.readString();
    target.medId = in.readString();
    target.medNameId = in.readString();
    target.name = in.readString();
    target.route = in.readString();
    target.strength = in.readString();
    target.strengthUom = in.readString();

    final boolean targetIsCompletedIsNotNull = in.readByte() == 1;
    if (targetIsCompletedIsNotNull) {
      target.isCompleted = in.readByte() == 1;
    } else {
      target.isCompleted = null;
    }

    target.billingUnit = in.readString();
    target.type = in.readString();

    final boolean targetIsNewlyPurchasedIsNotNull = in.readByte() == 1;
    if (targetIsNewlyPurchasedIsNotNull) {
      target.isNewlyPurchased = in.readByte() == 1;
    } else {
      target.isNewlyPurchased = null;
    }

    // isNewlyFilled is read last because writeToParcel writes it after isNewlyPurchased, the
    // reverse of their declaration order.
    final boolean targetIsNewlyFilledIsNotNull = in.readByte() == 1;
    if (targetIsNewlyFilledIsNotNull) {
      target.isNewlyFilled = in.readByte() == 1;
    } else {
      target.isNewlyFilled = null;
    }
  }
}
