/*
 * Writes a BlinkCard to an Android Parcel and reads it back in the same order. The nullable
 * existsInPBM is carried as a presence byte plus, when it is set, a value byte.
 */
package com.lanrono.blinkandroid.db.models.v1;

import android.os.Parcel;
import android.support.annotation.NonNull;

public class BlinkCardParcelablePlease {

  public static void writeToParcel(@NonNull BlinkCard target, @NonNull Parcel dest, int flags) {
    dest.writeString(target.accountId);
    dest.writeString(target.cardHolderId);
    dest.writeByte((byte) (target.existsInPBM != null ? 1 : 0));
    if (target.existsInPBM != null) {
      dest.writeByte((byte) (target.existsInPBM ? 1 : 0));
    }
    dest.writeString(target.rxBin);
    dest.writeString(target.rxGroup);
    dest.writeString(target.rxPcn);
  }

  /**
   * Must read in writeToParcel's order; the rx fields come as bin, group, pcn, not in declaration
   * order.
   */
  public static void readFromParcel(@NonNull BlinkCard target, @NonNull Parcel in) {
    target.accountId = in.readString();
    target.cardHolderId = in.readString();
    final boolean targetExistsInPBMIsNotNull = in.readByte() == 1;
    if (targetExistsInPBMIsNotNull) {
      target.existsInPBM = in.readByte() == 1;
    } else {
      target.existsInPBM = null;
    }
    target.rxBin = in.readString();
    target.rxGroup = in.readString();
    target.rxPcn = in.readString();
  }
}
