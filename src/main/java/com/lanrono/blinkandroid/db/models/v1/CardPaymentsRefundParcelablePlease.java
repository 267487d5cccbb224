/*
 * Static helpers that copy every CardPaymentsRefund field into and out of a Parcel, used by
 * CardPaymentsRefund.writeToParcel and its CREATOR.
 */
package com.lanrono.blinkandroid.db.models.v1;

import android.os.Parcel;

public class CardPaymentsRefundParcelablePlease {

  public static void writeToParcel(CardPaymentsRefund object, Parcel dest, int flags) {
    dest.writeLong(object.id);
    dest.writeString(object.amount);
    dest.writeString(object.brand);
    dest.writeString(object.last4);
    dest.writeString(object.type);
    dest.writeString(object.accountOrderId);
  }

  /**
   * Reads in exactly the order writeToParcel wrote, because a Parcel carries no field names;
   * changing one method without the other shifts every later value.
   */
  public static void readFromParcel(CardPaymentsRefund object, Parcel source) {
    object.id =  source.readLong();
    object.amount = source.readString();
    object.brand = source.readString();
    object.last4 = source.readString();
    object.type = source.readString();
    object.accountOrderId = source.readString();

  }
}
