/*
 * Copies every CardPaymentsRefund field to and from a Parcel: the id as a long, then five strings.
 */
package com.lanrono.blinkandroid.db.models;

import android.os.Parcel;

public class CardPaymentsRefundParcelablePlease {

    public static void writeToParcel(CardPaymentsRefund source, Parcel parcel, int flags) {
        parcel.writeLong(source.id);
        parcel.writeString(source.amount);
        parcel.writeString(source.brand);
        parcel.writeString(source.last4);
        parcel.writeString(source.type);
        parcel.writeString(source.accountOrderId);
    }

    /**
     * Reads in exactly the write order. Moving one line in either method would shift every later
     * field into the wrong slot.
     */
    public static void readFromParcel(CardPaymentsRefund target, Parcel parcel) {
        target.id = parcel.readLong();
        target.amount = parcel.readString();
        target.brand = parcel.readString();
        target.last4 = parcel.readString();
        target.type = parcel.readString();
        target.accountOrderId = parcel.readString();
    }

}
