/*
 * Writes a Coupon's id as a long followed by eight string fields to a Parcel, and reads them back
 * into an existing Coupon.
 */
package com.lanrono.blinkandroid.db.models;

import android.os.Parcel;

public class CouponParcelablePlease {

    public static void writeToParcel(Coupon source, Parcel parcel, int flags) {
        parcel.writeLong(source.id);
        parcel.writeString(source.amount);
        parcel.writeString(source.appliedAmount);
        parcel.writeString(source.description);
        parcel.writeString(source.name);
        parcel.writeString(source.percentage);
        parcel.writeString(source.percentageStr);
        parcel.writeString(source.accountOrderId);
        parcel.writeString(source.accountOrderMedicationId);
    }

    /**
     * Fields are read in the order they were written. A null written by writeString comes back as
     * null, so unset fields survive the round trip.
     */
    public static void readFromParcel(Coupon target, Parcel parcel) {
        target.id = parcel.readLong();
        target.amount = parcel.readString();
        target.appliedAmount = parcel.readString();
        target.description = parcel.readString();
        target.name = parcel.readString();
        target.percentage = parcel.readString();
        target.percentageStr = parcel.readString();
        target.accountOrderId = parcel.readString();
        target.accountOrderMedicationId = parcel.readString();
    }

}
