/*
 * Holds one coupon's amounts and text, copied from a server CouponResponse, plus the key linking
 * it to its order or order medication; Coupon$Adapter stores it and CREATOR rebuilds it from a
 * Parcel.
 */
package com.lanrono.blinkandroid.db.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrono.blinkandroid.json.responses.CouponResponse;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

/**
 * Coupon row of an order (accountOrderId) or of an order medication (accountOrderMedicationId).
 * Parcel support goes through CouponParcelablePlease.
 */
@ParcelablePlease
public class Coupon extends BaseDataModel implements Parcelable {

    /**
     * Stays 0 until the row is inserted; Coupon$Adapter treats any positive value as an existing
     * row.
     */
    public long id;
    public String amount;
    public String appliedAmount;
    public String description;
    public String name;
    public String percentage;
    public String percentageStr;
    public String accountOrderId;
    public String accountOrderMedicationId;

    public Coupon() {
    }

    /**
     * Copies the six display fields only. The id stays 0 and both owner ids stay null, so the
     * caller sets accountOrderId or accountOrderMedicationId before saving for the row to point at
     * its owner.
     */
    public Coupon(CouponResponse couponResponse) {
        amount = couponResponse.amount;
        appliedAmount = couponResponse.applied_amount;
        description = couponResponse.description;
        name = couponResponse.name;
        percentage = couponResponse.percentage;
        percentageStr = couponResponse.percentage_str;
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            // Starts from an empty coupon and fills it from the parcel through the same helper
            // that writeToParcel uses.
            Coupon target = new Coupon();
            CouponParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        CouponParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public Creator getCreator() {
        return CREATOR;
    }
}
