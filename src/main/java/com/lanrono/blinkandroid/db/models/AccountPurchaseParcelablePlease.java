/*
 * Writes an AccountPurchase to a Parcel and reads it back in the identical order. String fields go
 * straight through writeString and readString, which carry null themselves. The Double quantity
 * and the four Boolean flags each get a presence byte, then the value only when present, so null
 * stays distinct from 0 or false. The account is written last through the bagger. A field added to
 * one method needs the same position in the other, or every later read is misaligned.
 */
package com.lanrono.blinkandroid.db.models;

import android.os.Parcel;

import com.lanrono.blinkandroid.db.baggers.AccountAsUserIdForeignKeyContainerBagger;

public class AccountPurchaseParcelablePlease {

    public static void writeToParcel(AccountPurchase target, Parcel dest, int flags) {

        dest.writeString(target.purchaseId);
        dest.writeString(target.amount);

        // quantity
        boolean isQuantityNotNull = target.quantity != null;
        // For quantity 2.5 the stream holds byte 1 then the double 2.5; for null it holds only
        // byte 0, so the reader must skip readDouble when it sees 0.
        dest.writeByte((byte) (isQuantityNotNull ? 1 : 0));
        if (isQuantityNotNull) {
            // Unboxing the Double here cannot fail because the null case was excluded just above.
            dest.writeDouble(target.quantity);
        }

        dest.writeString(target.status);
        dest.writeString(target.createdOn);
        dest.writeString(target.updatedOn);
        dest.writeString(target.cancelledOn);
        dest.writeString(target.discountAmount);
        dest.writeString(target.price);
        dest.writeString(target.priorAuthCancelledOn);

        boolean isReminderEmailNotNull = target.reminderEmailSent != null;
        dest.writeByte((byte) (isReminderEmailNotNull ? 1 : 0));
        if (isReminderEmailNotNull) {
            // A present Boolean takes two bytes: 1 then 1 for true, 1 then 0 for false; null takes
            // the single byte 0.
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

        boolean isCompletedNotNull = target.isCompleted != null;
        dest.writeByte((byte) (isCompletedNotNull ? 1 : 0));
        if (isCompletedNotNull) {
            dest.writeByte((byte) (target.isCompleted ? 1 : 0));
        }

        dest.writeString(target.billingUnit);
        dest.writeString(target.type);

        boolean isNewlyPurchasedNotNull = target.isNewlyPurchased != null;
        dest.writeByte((byte) (isNewlyPurchasedNotNull ? 1 : 0));
        if (isNewlyPurchasedNotNull) {
            dest.writeByte((byte) (target.isNewlyPurchased ? 1 : 0));
        }

        boolean isNewlyFilledNotNull = target.isNewlyFilled != null;
        dest.writeByte((byte) (isNewlyFilledNotNull ? 1 : 0));
        if (isNewlyFilledNotNull) {
            dest.writeByte((byte) (target.isNewlyFilled ? 1 : 0));
        }

        // Kept last to match the final read in readFromParcel.
        new AccountAsUserIdForeignKeyContainerBagger().write(target.account, dest, flags);
    }

    public static void readFromParcel(AccountPurchase target, Parcel in) {

        target.purchaseId = in.readString();
        target.amount = in.readString();

        // Reads the presence marker; only a 1 is followed by the double written for quantity.
        boolean isQuantityNotNull = in.readByte() == 1;
        if (isQuantityNotNull) {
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

        // Despite its name this local holds the presence marker, not the flag's value; the value
        // is the next byte.
        boolean isReminderEmailSent = in.readByte() == 1;
        if (isReminderEmailSent) {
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

        boolean isCompletedNotNull = in.readByte() == 1;
        if (isCompletedNotNull) {
            target.isCompleted = in.readByte() == 1;
        } else {
            target.isCompleted = null;
        }

        target.billingUnit = in.readString();
        target.type = in.readString();

        // isNewlyPurchased must be read before isNewlyFilled, matching the write order.
        boolean isNewlyPurchasedNotNull = in.readByte() == 1;
        if (isNewlyPurchasedNotNull) {
            target.isNewlyPurchased = in.readByte() == 1;
        } else {
            target.isNewlyPurchased = null;
        }
        boolean isNewlyFilledNotNull = in.readByte() == 1;
        if (isNewlyFilledNotNull) {
            target.isNewlyFilled = in.readByte() == 1;
        } else {
            target.isNewlyFilled = null;
        }

        // Consumes the account data the bagger wrote at the end of writeToParcel.
        target.account = new AccountAsUserIdForeignKeyContainerBagger().read(in);
    }
}
