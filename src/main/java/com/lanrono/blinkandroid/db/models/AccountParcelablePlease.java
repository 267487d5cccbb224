/*
 * Flattens an Account into a Parcel and rebuilds it field by field in one fixed sequence.
 * readFromParcel must consume values in exactly the order writeToParcel produced them, or every
 * later field is read from the wrong slot.
 */
package com.lanrono.blinkandroid.db.models;

import android.os.Parcel;

public class AccountParcelablePlease {
  public static void writeToParcel(Account model, Parcel dest, int flags) {
    dest.writeString(model.userId);
    dest.writeString(model.dob);
    dest.writeString(model.zipCode);
    // Booleans travel as a single byte, 1 for true and 0 for false. On reading, only a byte equal
    // to 1 counts as true.
    dest.writeByte((byte) (model.canPurchase ? 1 : 0));
    dest.writeString(model.email);
    dest.writeString(model.firstName);
    dest.writeString(model.lastName);
    dest.writeString(model.state);
    dest.writeString(model.mobileNumber);
    dest.writeString(model.gender);
    dest.writeByte((byte) (model.isPhantom ? 1 : 0));
    dest.writeString(model.inviteCode);
    dest.writeString(model.availableBalance);
    dest.writeString(model.currentBalance);
    dest.writeString(model.disclaimerDisposition);
    dest.writeByte((byte) (model.smsOptIn ? 1 : 0));
    dest.writeByte((byte) (model.medInfoOptIn ? 1 : 0));
    // The nested card goes through its own Parcelable writer. The read side loads it with
    // BlinkCard's class loader so the class can be resolved.
    dest.writeParcelable(model.blinkCard, flags);
  }

  public static void readFromParcel(Account model, Parcel input) {
    model.userId = input.readString();
    model.dob = input.readString();
    model.zipCode = input.readString();
    model.canPurchase = input.readByte() == 1;
    model.email = input.readString();
    model.firstName = input.readString();
    model.lastName = input.readString();
    model.state = input.readString();
    model.mobileNumber = input.readString();
    model.gender = input.readString();
    model.isPhantom = input.readByte() == 1;
    model.inviteCode = input.readString();
    model.availableBalance = input.readString();
    model.currentBalance = input.readString();
    model.disclaimerDisposition = input.readString();
    model.smsOptIn = input.readByte() == 1;
    model.medInfoOptIn = input.readByte() == 1;
    model.blinkCard = input.readParcelable(BlinkCard.class.getClassLoader());
  }
}
