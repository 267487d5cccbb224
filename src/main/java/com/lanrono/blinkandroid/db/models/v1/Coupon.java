/*
 * Room table row for a coupon applied to an order medication, converted to and from CouponResponse
 * and passed between components as a Parcelable via CouponParcelablePlease. The foreign key ties
 * accountOrderMedicationId to AccountOrderMedication.ampId with cascade delete, so deleting that
 * medication row also deletes its coupons. The index on that column lets the key checks and
 * cascades find child rows without scanning the whole table.
 */
package com.lanrono.blinkandroid.db.models.v1;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

import com.lanrono.blinkandroid.json.responses.CouponResponse;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

@Entity(
        tableName = "Coupon",
        foreignKeys = {
            @ForeignKey(
                entity = AccountOrderMedication.class,
                parentColumns = "ampId",
                childColumns = "accountOrderMedicationId",
                onDelete = ForeignKey.CASCADE
            )
        },
        indices = {
                @Index(
                        value = {
                                "accountOrderMedicationId"
                        }
                )
        }
)
@ParcelablePlease
@SuppressWarnings("unused")
public class Coupon extends BaseRoomModel implements Parcelable {

    // Room generates this id on insert when it is 0, which is the value both constructors leave.
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String amount;
    public String appliedAmount;
    public String description;
    public String name;
    public String percentage;
    public String percentageStr;
    public String accountOrderId;
    // When inserted this must be null or match an existing AccountOrderMedication ampId, or the
    // foreign key check rejects the row.
    public String accountOrderMedicationId;

    public Coupon() {}

    // Takes only the six coupon fields. id, accountOrderId and accountOrderMedicationId are left
    // for the caller, so a coupon built here is not yet linked to any medication.
    public Coupon(CouponResponse couponResponse) {
        amount = couponResponse.amount;
        appliedAmount = couponResponse.applied_amount;
        description = couponResponse.description;
        name = couponResponse.name;
        percentage = couponResponse.percentage;
        percentageStr = couponResponse.percentage_str;
    }

    // Reverse of the response constructor. The local id and both link ids are not carried back, so
    // a round trip keeps only the six coupon fields.
    public CouponResponse toCouponResponse() {
        CouponResponse couponResponse = new CouponResponse();
        couponResponse.amount = amount;
        couponResponse.applied_amount = appliedAmount;
        couponResponse.description = description;
        couponResponse.name = name;
        couponResponse.percentage = percentage;
        couponResponse.percentage_str = percentageStr;
        return couponResponse;
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            Coupon model = new Coupon();
            CouponParcelablePlease.readFromParcel(model, in);
            return model;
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
