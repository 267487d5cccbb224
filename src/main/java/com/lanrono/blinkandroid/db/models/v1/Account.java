/*
 * Holds a user account as a Room row and an Android Parcelable. The response constructor fills
 * every field except the two balances, so callers must follow it with attachWalletInfo before the
 * balances are read. Parcel writing goes through AccountParcelablePlease, and CREATOR reads it
 * back into a fresh empty instance. The small getters derive display values (gender checks, a
 * mobile number without its plus sign, a full name) from the raw fields without changing them.
 */
package com.lanrono.blinkandroid.db.models.v1;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.lanrono.blinkandroid.json.responses.AccountActionSuccess;
import com.lanrono.blinkandroid.json.responses.WalletResponse;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

@Entity(tableName = "Account")
/**
 * Primary key is userId
 */
@ParcelablePlease
public class Account extends BaseRoomModel {
    /**
     * isFemale and isMale compare against these case-insensitively, so "female" or "MALE" from the
     * server still match.
     */
    public static final String GENDER_FEMALE = "Female";
    public static final String GENDER_MALE = "Male";

    @PrimaryKey
    @NonNull
    public String         userId;
    public String         dob;
    public String         zipCode;
    public boolean        canPurchase;
    public String         email;
    public boolean        isPhantom;
    public String         firstName;
    public String         lastName;
    public String         state;
    public String         mobileNumber;
    public String         gender;
    public String         inviteCode;
    public String         disclaimerDisposition;
    public boolean        smsOptIn;
    public boolean        medInfoOptIn;
    /**
     * Kept as the strings received from the wallet response; both stay null for an account built
     * from AccountActionSuccess until attachWalletInfo runs.
     */
    public String         availableBalance;
    public String         currentBalance;

    /**
     * CREATOR needs a no-argument instance that AccountParcelablePlease.readFromParcel then fills
     * field by field.
     */
    public Account() {
        // empty constructor for parcels
    }

    public Account(@NonNull String userId,
                   String dob,
                   String zipCode,
                   boolean canPurchase,
                   String email,
                   String firstName,
                   String lastName,
                   String state,
                   String mobileNumber,
                   String gender,
                   boolean isPhantom,
                   String inviteCode,
                   String availableBalance,
                   String currentBalance,
                   String disclaimerDisposition,
                   boolean smsOptIn,
                   boolean medInfoOptIn) {
        this.userId = userId;
        this.dob = dob;
        this.zipCode = zipCode;
        this.canPurchase = canPurchase;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.state = state;
        this.mobileNumber = mobileNumber;
        this.gender = gender;
        this.isPhantom = isPhantom;
        this.inviteCode = inviteCode;
        this.availableBalance = availableBalance;
        this.currentBalance = currentBalance;
        this.disclaimerDisposition = disclaimerDisposition;
        this.smsOptIn = smsOptIn;
        this.medInfoOptIn = medInfoOptIn;
    }

    /**
     * Maps the response field for field; the response id becomes userId, so it must be non-null to
     * satisfy the primary key.
     */
    public Account(AccountActionSuccess accountResponse) {
        userId = accountResponse.id;
        dob = accountResponse.dob;
        zipCode = accountResponse.zip_code;
        canPurchase = accountResponse.can_purchase;
        email = accountResponse.email;
        isPhantom = accountResponse.is_phantom;
        firstName = accountResponse.first_name;
        lastName = accountResponse.last_name;
        state = accountResponse.state;
        mobileNumber = accountResponse.mobile_number;
        gender = accountResponse.gender;
        inviteCode = accountResponse.invite_code;
        disclaimerDisposition = accountResponse.disclaimer_disposition;
        smsOptIn = accountResponse.sms_opt_in;
        medInfoOptIn = accountResponse.med_info_opt_in;
        // WalletInfo attached later
    }

    /**
     * Overwrites both balances; calling it again with a newer wallet response simply replaces the
     * old values.
     */
    public void attachWalletInfo(WalletResponse walletResponse) {
        availableBalance = walletResponse.available_balance;
        currentBalance = walletResponse.current_balance;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AccountParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public Parcelable.Creator getCreator() {
        return CREATOR;
    }

    /**
     * Calling equalsIgnoreCase on the constant keeps a null gender from throwing; it just returns
     * false, as does any value other than the two constants.
     */
    public boolean isFemale() {
        return GENDER_FEMALE.equalsIgnoreCase(gender);
    }

    public boolean isMale() {
        return GENDER_MALE.equalsIgnoreCase(gender);
    }

    /**
     * Removes only one leading plus: "+123" becomes "123", "123" is returned unchanged and null
     * stays null.
     */
    public String getMobileNumber() {
        if (mobileNumber != null && mobileNumber.startsWith("+")) {
            return mobileNumber.substring(1);
        }
        return mobileNumber;
    }

    public String getFullName() {
        // String concatenation turns a missing part into the text "null": first name "A" with a
        // null last name gives "A null".
        return firstName + " " + lastName;
    }

    /**
     * Reads fields back in the order AccountParcelablePlease wrote them, into an instance made by
     * the empty constructor.
     */
    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
        public Account createFromParcel(Parcel source) {
            Account target = new Account();
            AccountParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
