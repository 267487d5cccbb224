/*
 * Static helpers that copy ReferralStats to and from a Parcel. The account id goes first, then the
 * five counts as ints, then the four amount strings.
 */
package com.lanrono.blinkandroid.db.models.v1;

import android.os.Parcel;

public class ReferralStatsParcelablePlease {

  public static void writeToParcel(ReferralStats object, Parcel dest, int flags) {
    dest.writeString(object.accountId);
    dest.writeInt(object.newUserCreated);
    dest.writeInt(object.newUserEmailed);
    dest.writeInt(object.newUserFilled);
    dest.writeInt(object.pendingAccountsCreated);
    dest.writeInt(object.senderIncentiveCouponsAvailable);
    dest.writeString(object.senderIncentiveAmountAvailable);
    dest.writeString(object.newUserEstimatedSavings);
    dest.writeString(object.senderIncentiveAmountEarned);
    dest.writeString(object.senderIncentiveAmountPending);
  }

  /**
   * Reads must follow writeToParcel's order and types exactly. Reading an int where a string was
   * written would misalign every later field.
   */
  public static void readFromParcel(ReferralStats object, Parcel source) {
    object.accountId =  source.readString();
    object.newUserCreated = source.readInt();
    object.newUserEmailed = source.readInt();
    object.newUserFilled = source.readInt();
    object.pendingAccountsCreated = source.readInt();
    object.senderIncentiveCouponsAvailable = source.readInt();
    object.senderIncentiveAmountAvailable = source.readString();
    object.newUserEstimatedSavings = source.readString();
    object.senderIncentiveAmountEarned = source.readString();
    object.senderIncentiveAmountPending = source.readString();
  }
}
