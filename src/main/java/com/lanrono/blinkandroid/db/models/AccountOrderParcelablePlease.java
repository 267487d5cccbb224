/*
 * Copies an AccountOrder into and out of an Android Parcel field by field. writeToParcel writes
 * seven strings, then for each of three lists a presence byte followed by the list only when the
 * list is non-null, and finally the account through the bagger. readFromParcel must consume values
 * in exactly that order, because a Parcel stores no field names and one misplaced read shifts
 * every later value. Null lists come back as null; present lists are rebuilt into new ArrayLists.
 */
package com.lanrono.blinkandroid.db.models;

import android.os.Parcel;

import com.lanrono.blinkandroid.db.baggers.AccountAsUserIdForeignKeyContainerBagger;

public class AccountOrderParcelablePlease {

    public static void writeToParcel(AccountOrder target, Parcel dest, int flags) {

        dest.writeString(target.accountOrderId);
        dest.writeString(target.createdOn);
        dest.writeString(target.droppedPaymentAmount);
        dest.writeString(target.medicationsPriceTotal);
        dest.writeString(target.subtotal);
        dest.writeString(target.total);
        dest.writeString(target.walletChargeAmount);


        // medications

        boolean areMedsNotNull = target.medications != null;
        // The marker byte separates a null list from an empty one: null writes just 0, while an
        // empty list writes 1 followed by a zero-length list.
        dest.writeByte((byte) (areMedsNotNull ? 1 : 0));
        if (areMedsNotNull) {
            dest.writeList(target.medications);
        }

        // coupons

        boolean areCouponsNotNull = target.coupons != null;
        dest.writeByte((byte) (areCouponsNotNull ? 1 : 0));
        if (areCouponsNotNull) {
            dest.writeList(target.coupons);
        }

        // refunds

        boolean areRefundsNotNull = target.cardPaymentsRefunds != null;
        dest.writeByte((byte) (areRefundsNotNull ? 1 : 0));
        if (areRefundsNotNull) {
            dest.writeList(target.cardPaymentsRefunds);
        }


        // The account is written after all lists, so its read in readFromParcel must also stay
        // last.
        new AccountAsUserIdForeignKeyContainerBagger().write(target.account, dest, flags);
    }

    public static void readFromParcel(AccountOrder target, Parcel in) {

        target.accountOrderId = in.readString();
        target.createdOn = in.readString();
        target.droppedPaymentAmount = in.readString();
        target.medicationsPriceTotal = in.readString();
        target.subtotal = in.readString();
        target.total = in.readString();
        target.walletChargeAmount = in.readString();

        // medications

        boolean medicationsNullHelper = in.readByte() == 1;
        // A marker of 1 means a list follows; any other value sets the field to null and reads
        // nothing more for it.
        if (medicationsNullHelper) {
            java.util.ArrayList<com.lanrono.blinkandroid.db.models.AccountOrderMedication> medicationsListHelper
                    = new java.util.ArrayList<com.lanrono.blinkandroid.db.models.AccountOrderMedication>();
            // The element class's loader is passed so readList can resolve the stored element
            // types when rebuilding them.
            in.readList(medicationsListHelper, com.lanrono.blinkandroid.db.models.AccountOrderMedication.class.getClassLoader());
            target.medications = medicationsListHelper;
        } else {
            target.medications = null;
        }

        // coupons

        boolean couponsNullHelper = in.readByte() == 1;
        if (couponsNullHelper) {
            java.util.ArrayList<Coupon> couponsListHelper = new java.util.ArrayList<Coupon>();
            in.readList(couponsListHelper, Coupon.class.getClassLoader());
            target.coupons = couponsListHelper;
        } else {
            target.coupons = null;
        }

        // refunds

        boolean refundsNullHelper = in.readByte() == 1;
        if (refundsNullHelper) {
            java.util.ArrayList<CardPaymentsRefund> cardPaymentsRefundsListHelper = new java.util.ArrayList<CardPaymentsRefund>();
            in.readList(cardPaymentsRefundsListHelper, CardPaymentsRefund.class.getClassLoader());
            target.cardPaymentsRefunds = cardPaymentsRefundsListHelper;
        } else {
            target.cardPaymentsRefunds = null;
        }

        // Mirrors the final write: the bagger consumes whatever it wrote for the account.
        target.account = new AccountAsUserIdForeignKeyContainerBagger().read(in);
    }
}
