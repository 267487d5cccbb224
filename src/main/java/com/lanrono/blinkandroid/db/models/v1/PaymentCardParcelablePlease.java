/*
 * Static helpers that serialize a PaymentCard to a Parcel and back, putting a presence byte before
 * the optional updated date.
 */
package com.lanrono.blinkandroid.db.models.v1;

import android.os.Parcel;

import java.util.Date;

public class PaymentCardParcelablePlease {

  public static void writeToParcel(PaymentCard object, Parcel dest, int flags) {
    dest.writeString(object.id);
    dest.writeString(object.accountId);
    dest.writeString(object.brand);
    dest.writeString(object.expirationMonth);
    dest.writeString(object.expirationYear);
    dest.writeString(object.lastFour);
    // Writes 1 followed by the epoch milliseconds when updated is set, or only 0 when it is null,
    // because writeLong has no null form.
    dest.writeByte((byte) ((object.updated != null) ? 1 : 0));
    if (object.updated != null) {
      dest.writeLong(object.updated.getTime());
    }
    // The flag travels as one byte, 1 for true and 0 for false, and is read back by comparing to
    // 1.
    dest.writeByte((byte) (object.isDefault ? 1 : 0));
  }

  public static void readFromParcel(PaymentCard object, Parcel source) {
    object.id =  source.readString();
    object.accountId = source.readString();
    object.brand = source.readString();
    object.expirationMonth = source.readString();
    object.expirationYear = source.readString();
    object.lastFour = source.readString();
    // Any byte other than 1 means no date followed, so no long is consumed and updated becomes
    // null; this keeps isDefault's byte aligned.
    if ((source.readByte() == 1)) {
      long l = source.readLong();
      object.updated = new Date(l);
    } else {
      object.updated = null;
    }
    object.isDefault = source.readByte() == 1;
  }
}
