/*
 * Writes a BlinkCard to a Parcel and reads it back in one fixed field order. The account link is
 * handled by AccountAsUserIdForeignKeyContainerBagger on both sides.
 */
package com.lanrono.blinkandroid.db.models;

import android.os.Parcel;

import com.lanrono.blinkandroid.db.baggers.AccountAsUserIdForeignKeyContainerBagger;

public class BlinkCardParcelablePlease {
  public static void writeToParcel(BlinkCard model, Parcel dest, int flags) {
    dest.writeLong(model.id);
    dest.writeString(model.cardHolderId);
    // The nullable existsInPBM takes a presence byte, then a value byte only when present. Null
    // writes 0, TRUE writes 1 then 1, and FALSE writes 1 then 0.
    dest.writeByte((byte) (model.existsInPBM != null ? 1 : 0));
    if (model.existsInPBM != null) {
      dest.writeByte((byte) (model.existsInPBM ? 1 : 0));
    }
    dest.writeString(model.rxBin);
    dest.writeString(model.rxGroup);
    dest.writeString(model.rxPcn);
    new AccountAsUserIdForeignKeyContainerBagger().write(model.account, dest, flags);
  }

  public static void readFromParcel(BlinkCard model, Parcel input) {
    model.id = input.readLong();
    model.cardHolderId = input.readString();
    boolean parcelExistsInPBMNotNull = input.readByte() == 1;
    if (parcelExistsInPBMNotNull) {
      model.existsInPBM = input.readByte() == 1;
    } else {
      model.existsInPBM = null;
    }
    model.rxBin = input.readString();
    model.rxGroup = input.readString();
    model.rxPcn = input.readString();
    // A new bagger reads the account from the last slot, where the writer put it.
    model.account = new AccountAsUserIdForeignKeyContainerBagger().read(input);
  }
}
