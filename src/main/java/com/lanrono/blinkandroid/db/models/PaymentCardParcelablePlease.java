/*
 * Writes a PaymentCard into a Parcel and reads it back field by field, so both methods must keep
 * the same order: five strings, a presence byte and an optional long for updated, a byte for
 * isDefault, then the account through its bagger.
 */
package com.lanrono.blinkandroid.db.models;

import android.os.Parcel;

import com.lanrono.blinkandroid.db.baggers.AccountAsUserIdForeignKeyContainerBagger;

import java.util.Date;

public class PaymentCardParcelablePlease {

  public static void writeToParcel(PaymentCard source, Parcel dest, int flags) {
    dest.writeString(source.id);
    dest.writeString(source.brand);
    dest.writeString(source.expirationMonth);
    dest.writeString(source.expirationYear);
    dest.writeString(source.lastFour);
    // A null date writes 0 and no long, while a set date writes 1 followed by its milliseconds.
    dest.writeByte((byte) (source.updated == null ? 0 : 1));
      if (source.updated != null) {
        dest.writeLong(source.updated.getTime());
      }
    dest.writeByte((byte) (source.isDefault ? 1 : 0));
    new AccountAsUserIdForeignKeyContainerBagger().write(source.account, dest, flags);
  }

  public static void readFromParcel(PaymentCard target, Parcel in) {
    target.id = in.readString();
    target.brand = in.readString();
    target.expirationMonth = in.readString();
    target.expirationYear = in.readString();
    target.lastFour = in.readString();
    // Any flag byte other than 1 counts as absent, and then no long is consumed, which keeps the
    // later reads aligned.
    boolean upadtedNullFlag = (in.readByte() == 1);
    if (upadtedNullFlag) {
      long updatedDateLong = in.readLong();
      target.updated = new Date(updatedDateLong);
    } else {
      target.updated = null;
    }
    target.isDefault = in.readByte() == 1;
    target.account = new AccountAsUserIdForeignKeyContainerBagger().read(in);
  }

}
