/*
 * Copies an AccountOrderMedication to and from an Android Parcel by writing its fields one after
 * another and reading them back in exactly the same order. The Parcel carries no field names, so
 * each value is identified only by its position. Adding, removing or reordering a field in one
 * method without the other shifts every later read.
 */
package com.lanrono.blinkandroid.db.models.v1;

import android.os.Parcel;
import android.support.annotation.NonNull;

public class AccountOrderMedicationParcelablePlease {

  public static void writeToParcel(@NonNull AccountOrderMedication target, @NonNull Parcel dest,
      int flags) {
    dest.writeString(target.ampId);
    dest.writeString(target.accountOrderId);
    dest.writeString(target.billingUnit);
    dest.writeString(target.filledOn);
    // The boolean goes in as a single byte, 1 for true and 0 for false; readFromParcel turns it
    // back with == 1.
    dest.writeByte((byte) (target.isReplacement ? 1 : 0));
    dest.writeString(target.medId);
    dest.writeString(target.medNameId);
    dest.writeString(target.name);
    dest.writeString(target.alternateName);
    dest.writeString(target.price);
    dest.writeString(target.priceWithCoupons);
    // The quantity goes in as a raw double with no presence byte, unlike the string fields, which
    // Parcel can carry as null.
    dest.writeDouble(target.quantity);
    dest.writeString(target.route);
    dest.writeString(target.status);
    dest.writeString(target.status2);
    dest.writeString(target.strength);
    dest.writeString(target.strengthUom);
    dest.writeString(target.type);
    dest.writeString(target.uncPrice);
    dest.writeString(target.cancelledOn);
    dest.writeString(target.dosageForm);
    dest.writeString(target.dosageShortForm);
  }

  public static void readFromParcel(@NonNull AccountOrderMedication target, @NonNull Parcel in) {
    target.ampId = in.readString();
    target.accountOrderId = in.readString();
    target.billingUnit = in.readString();
    target.filledOn = in.readString();
    target.isReplacement = in.readByte() == 1;
    target.medId = in.readString();
    target.medNameId = in.readString();
    target.name = in.readString();
    target.alternateName = in.readString();
    target.price = in.readString();
    target.priceWithCoupons = in.readString();
    target.quantity = in.readDouble();
    target.route = in.readString();
    target.status = in.readString();
    target.status2 = in.readString();
    target.strength = in.readString();
    target.strengthUom = in.readString();
    target.type = in.readString();
    target.uncPrice = in.readString();
    target.cancelledOn = in.readString();
    target.dosageForm = in.readString();
    target.dosageShortForm = in.readString();
  }
}
