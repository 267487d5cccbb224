/*
 * Static helpers that write every WalletTransaction field to a Parcel and read them back in the
 * same order, used by WalletTransaction.writeToParcel and its CREATOR.
 */
package com.lanrono.blinkandroid.db.models.v1;

import android.os.Parcel;

public class WalletTransactionParcelablePlease {

  public static void writeToParcel(WalletTransaction object, Parcel dest, int flags) {
    dest.writeLong(object.id);
    dest.writeString(object.amount);
    dest.writeString(object.message);
    dest.writeString(object.operation);
    dest.writeString(object.purpose);
    dest.writeString(object.referenceId);
    dest.writeString(object.referenceType);
    dest.writeString(object.createOn);
  }

  /**
   * The read order mirrors writeToParcel: the long id first, then the seven strings. Changing one
   * method alone would shift the values into the wrong fields.
   */
  public static void readFromParcel(WalletTransaction object, Parcel source) {
    object.id =  source.readLong();
    object.amount = source.readString();
    object.message = source.readString();
    object.operation = source.readString();
    object.purpose = source.readString();
    object.referenceId = source.readString();
    object.referenceType = source.readString();
    object.createOn = source.readString();
  }
}
