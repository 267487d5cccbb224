/*
 * Room table row holding one account's referral statistics, keyed by the account id and copied
 * from InviteStatsResponse. The class declares Serializable and also supplies CREATOR,
 * describeContents, writeToParcel and getCreator, with the field copying delegated to
 * ReferralStatsParcelablePlease. The foreign key has no cascade, so accountId must match an
 * existing V2Account id. An account that still has a stats row cannot be deleted while the key
 * check is enforced.
 */
package com.lanrono.blinkandroid.db.models.v1;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.json.responses.InviteStatsResponse;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.io.Serializable;

@Entity(
        tableName = "ReferralStats",
        foreignKeys = {
                @ForeignKey(
                        entity = V2Account.class,
                        parentColumns = "id",
                        childColumns = "accountId"
                )
        }
)
@ParcelablePlease
@SuppressWarnings("unused")
public class ReferralStats extends BaseRoomModel implements Serializable {
    // Using the account id as the key gives at most one stats row per account; saving again with
    // the same id targets the existing row.
    @PrimaryKey
    @NonNull
    public String accountId;
    // The five counts are stored as ints, while the four money figures below stay strings exactly
    // as the server sent them.
    public int newUserCreated;
    public int newUserEmailed;
    public int newUserFilled;
    public int pendingAccountsCreated;
    public int senderIncentiveCouponsAvailable;
    public String senderIncentiveAmountAvailable;
    public String newUserEstimatedSavings;
    public String senderIncentiveAmountEarned;
    public String senderIncentiveAmountPending;

    public ReferralStats() {}

    // Every field maps to the response field of the same meaning. The one renamed field is
    // pendingAccountsCreated, which takes new_user_created_but_not_filled.
    public ReferralStats(@NonNull String accountId, InviteStatsResponse inviteStatsResponse) {
        this.accountId = accountId;
        newUserCreated = inviteStatsResponse.new_user_created;
        newUserEmailed = inviteStatsResponse.new_user_emailed;
        newUserFilled = inviteStatsResponse.new_user_filled;
        pendingAccountsCreated = inviteStatsResponse.new_user_created_but_not_filled;
        senderIncentiveCouponsAvailable = inviteStatsResponse.sender_incentive_coupons_available;
        senderIncentiveAmountAvailable = inviteStatsResponse.sender_incentive_amount_available;
        newUserEstimatedSavings = inviteStatsResponse.new_user_estimated_savings;
        senderIncentiveAmountEarned = inviteStatsResponse.sender_incentive_amount_earned;
        senderIncentiveAmountPending = inviteStatsResponse.sender_incentive_amount_pending;
    }

    public static final Parcelable.Creator<ReferralStats> CREATOR = new Parcelable.Creator<ReferralStats>() {
        @Override
        public ReferralStats createFromParcel(Parcel source) {
            ReferralStats model = new ReferralStats();
            ReferralStatsParcelablePlease.readFromParcel(model, source);
            return model;
        }

        @Override
        public ReferralStats[] newArray(int size) {
            return new ReferralStats[size];
        }
    };

    // Returns 0 because only ints and strings are written, with no file descriptors.
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ReferralStatsParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public Parcelable.Creator getCreator() {
        return CREATOR;
    }
}
