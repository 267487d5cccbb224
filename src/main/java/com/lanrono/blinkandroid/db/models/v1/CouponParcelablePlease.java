/*
 * Static helpers that write every Coupon field to a Parcel and read them back in the same order,
 * used by Coupon.writeToParcel and Coupon.CREATOR.
 */
package com.lanrono.blinkandroid.db.models.v1;

import android.os.Parcel;

public class CouponParcelablePlease {

  public static void writeToParcel(Coupon object, Parcel dest, int flags) {
    dest.writeLong(object.id);
    dest.writeString(object.amount);
    dest.writeString(object.appliedAmount);
    dest.writeString(object.description);
    dest.writeString(object.name);
    dest.writeString(object.percentage);
    dest.writeString(object.percentageStr);
    dest.writeString(object.accountOrderId);
    dest.writeString(object.accountOrderMedicationId);
  }

  /**
   * The read order must mirror writeToParcel field for field, since a Parcel holds values by
   * position. A mismatch puts strings into the wrong fields without any error.
   */
  public static void readFromParcel(Coupon object, Parcel source) {
    object.id =  source.readLong();
    object.amount = source.readString();
    object.appliedAmount = source.readString();
    object.description = source.readString();
    object.name = source.readString();
    object.percentage = source.readString();
    object.percentageStr = source.readString();
    object.accountOrderId = source.readString();
    object.accountOrderMedicationId = source.readString();
  }
}
