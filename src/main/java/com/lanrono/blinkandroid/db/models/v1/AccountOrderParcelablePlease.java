/*
 * Copies an AccountOrder's eight string fields to and from an Android Parcel in one fixed order.
 * readFromParcel must read them in the same sequence that writeToParcel wrote them, since each
 * value is found only by its position. A null field is carried as a null string and comes back
 * null.
 */
package com.lanrono.blinkandroid.db.models.v1;

import android.os.Parcel;
import android.support.annotation.NonNull;

public class AccountOrderParcelablePlease {

  public static void writeToParcel(@NonNull AccountOrder target, @NonNull Parcel dest, int flags) {
    dest.writeString(target.accountOrderId);
    dest.writeString(target.createdOn);
    dest.writeString(target.droppedPaymentAmount);
    dest.writeString(target.medicationsPriceTotal);
    dest.writeString(target.subtotal);
    dest.writeString(target.total);
    dest.writeString(target.walletChargeAmount);
    dest.writeString(target.accountId);
  }

  public static void readFromParcel(@NonNull AccountOrder target, @NonNull Parcel in) {
    target.accountOrderId = in.readString();
    target.createdOn = in.readString();
    target.droppedPaymentAmount = in.readString();
    target.medicationsPriceTotal = in.readString();
    target.subtotal = in.readString();
    target.total = in.readString();
    target.walletChargeAmount = in.readString();
    target.accountId = in.readString();
  }
}
