/*
 * Copies an Account to and from an Android Parcel, writing strings with writeString and booleans
 * as single bytes, then reading them back in the same sequence. Position is the only link between
 * a written value and its field, so both methods must change together.
 */
package com.lanrono.blinkandroid.db.models.v1;

import android.os.Parcel;
import android.support.annotation.NonNull;

public class AccountParcelablePlease {

  public static void writeToParcel(@NonNull Account target, @NonNull Parcel dest, int flags) {
    dest.writeString(target.userId);
    dest.writeString(target.dob);
    dest.writeString(target.zipCode);
    // canPurchase is stored as 1 or 0, and the reader treats only 1 as true, so each of the four
    // boolean flags here survives a round trip unchanged.
    dest.writeByte((byte) (target.canPurchase ? 1 : 0));
    dest.writeString(target.email);
    dest.writeString(target.firstName);
    dest.writeString(target.lastName);
    dest.writeString(target.state);
    dest.writeString(target.mobileNumber);
    dest.writeString(target.gender);
    dest.writeByte((byte) (target.isPhantom ? 1 : 0));
    dest.writeString(target.inviteCode);
    dest.writeString(target.availableBalance);
    dest.writeString(target.currentBalance);
    dest.writeString(target.disclaimerDisposition);
    dest.writeByte((byte) (target.smsOptIn ? 1 : 0));
    dest.writeByte((byte) (target.medInfoOptIn ? 1 : 0));
  }

  /**
   * Reads in the same order as writeToParcel, overwriting every field of target.
   */
  public static void readFromParcel(@NonNull Account target, @NonNull Parcel in) {
    target.userId = in.readString();
    target.dob = in.readString();
    target.zipCode = in.readString();
    target.canPurchase = in.readByte() == 1;
    target.email = in.readString();
    target.firstName = in.readString();
    target.lastName = in.readString();
    target.state = in.readString();
    target.mobileNumber = in.readString();
    target.gender = in.readString();
    target.isPhantom = in.readByte() == 1;
    target.inviteCode = in.readString();
    target.availableBalance = in.readString();
    target.currentBalance = in.readString();
    target.disclaimerDisposition = in.readString();
    target.smsOptIn = in.readByte() == 1;
    target.medInfoOptIn = in.readByte() == 1;
  }
}
