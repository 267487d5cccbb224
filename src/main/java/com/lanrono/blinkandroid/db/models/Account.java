/*
 * A stored account: the user's profile, wallet balances, flags and linked BlinkCard. It is filled
 * from an AccountActionSuccess response, mapped to the Account table by Account$Adapter, and
 * passed between Android components as a Parcelable through generated AccountParcelablePlease
 * code. mergeWithExisting reconciles a fresh copy with the stored row, the list getters query
 * related tables by userId, and the remaining methods derive age, names and checks from the
 * fields.
 */
package com.lanrono.blinkandroid.db.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanrono.blinkandroid.json.responses.AccountActionSuccess;
import com.lanrono.blinkandroid.json.responses.WalletResponse;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

@Deprecated
@ParcelablePlease
public class Account extends BaseDataModel {
	public static final String GENDER_FEMALE = "Female";
	public static final String GENDER_MALE = "Male";

	public String userId;
	public String dob;
	public String zipCode;
	public boolean canPurchase;
	public String email;
	public String firstName;
	public String lastName;
	public String state;

	public String mobileNumber;
	public String gender;

	public boolean isPhantom;
	public String inviteCode;

	public String availableBalance;
	public String currentBalance;
	public String disclaimerDisposition;
	public boolean smsOptIn;
	public boolean medInfoOptIn;

	public BlinkCard blinkCard;

	public Account() {
	}

	/**
	 * The balances stay null here until attachWalletInfo sets them. The card is linked back to
	 * this account, but nothing is saved.
	 */
	public Account(AccountActionSuccess response) {
		userId = response.id;
		dob = response.dob;
		zipCode = response.zip_code;
		canPurchase = response.can_purchase;
		email = response.email;
		isPhantom = response.is_phantom;
		firstName = response.first_name;
		lastName = response.last_name;
		state = response.state;
		mobileNumber = response.mobile_number;
		gender = response.gender;
		inviteCode = response.invite_code;
		disclaimerDisposition = response.disclaimer_disposition;
		smsOptIn = response.sms_opt_in;
		medInfoOptIn = response.med_info_opt_in;
		if (response.blink_card != null) {
			blinkCard = new BlinkCard(response.blink_card);
			blinkCard.associateAccount(this);
		}
	}

	/**
	 * Writes straight away with update(), not save().
	 */
	public void attachWalletInfo(WalletResponse response) {
		availableBalance = response.available_balance;
		currentBalance = response.current_balance;
		this.update();
	}

	/**
	 * The lock serializes only merges that also lock Account.class. The method returns this
	 * object, not the stored one, and every column is written from this object's fields.
	 */
	public Account mergeWithExisting() {
		// an account already stored locally keeps its card row id; otherwise the account and card are inserted
		synchronized (Account.class) {
			Account localAccount = new Select().from(Account.class)
					.where(Condition.column(Account$Table.USERID).is(userId)).
							querySingle();

			if (localAccount != null) {
				if (localAccount.blinkCard != null) {
					if (this.blinkCard == null) {
						this.blinkCard = new BlinkCard();
					}
					// Copying the stored card id makes this card's save target the existing card
					// row and lets update() write a non-null blink_card_local_id.
					this.blinkCard.id = localAccount.blinkCard.id;
				}
				this.update();
				if (blinkCard != null) {
					blinkCard.save();
				}
			} else {
				// The account is saved first, then the card, if any, is linked and saved so it gets its id.
				// The account is then updated again, because blink_card_local_id is only written
				// from a card that already has an id.
				this.save();
				if (blinkCard != null) {
					blinkCard.associateAccount(this);
					blinkCard.save();
				}
				this.update();
			}
			return this;
		}
	}

	/**
	 * The payment cards, employers and orders stored for this account, read from their tables by
	 * userId on each call.
	 */
	public List<PaymentCard> getPaymentCards() {
		return new Select().from(PaymentCard.class).where(Condition.column("userId").is(userId)).queryList();
	}

	public List<Employer> getEmployers() {
		return new Select().from(Employer.class).where(Condition.column("userId").is(userId)).queryList();
	}

	public List<AccountMedication> getAccountMedications() {
		return new Select().from(AccountMedication.class).where(Condition.column("userId").is(userId)).queryList();
	}

	public List<AccountPurchase> getAccountPurchases() {
		return new Select().from(AccountPurchase.class).where(Condition.column("userId").is(userId)).queryList();
	}

	public List<AccountOrder> getAccountOrders() {
		return new Select().from(AccountOrder.class).where(Condition.column("userId").is(userId)).queryList();
	}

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

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		AccountParcelablePlease.writeToParcel(this, dest, flags);
	}

	@Override
	public Parcelable.Creator getCreator() {
		return CREATOR;
	}

	public boolean isFemale() {
		return GENDER_FEMALE.equalsIgnoreCase(gender);
	}

	public boolean isMale() {
		return GENDER_MALE.equalsIgnoreCase(gender);
	}

	/**
	 * Expects a YYYY-MM-DD layout: year at 0 to 4, month at 5 to 7, day at 8 to 10. A null dob
	 * gives year -1, while month and day default to 1. Shorter or non-numeric text throws.
	 */
	public int getBirthYear() {
		return (dob == null) ? -1 : Integer.valueOf(dob.substring(0, 4));
	}

	/**
	 * @return month of birth such that Jan = 1, Feb = 2, etc.
	 */
	public int getBirthMonth() {
		return (dob == null) ? 1 : Integer.valueOf(dob.substring(5, 7));
	}

	public int getBirthDay() {
		return (dob == null) ? 1 : Integer.valueOf(dob.substring(8, 10));
	}

	public int getAge() {
		int birthYear = getBirthYear();
		int birthMonth = getBirthMonth();
		int birthDay = getBirthDay();
		// With these getters, only the year can be -1, and only through a null dob.
		if (birthDay == -1 || birthMonth == -1 || birthYear == -1) return -1;

		GregorianCalendar now = new GregorianCalendar();
		int yearNow = now.get(Calendar.YEAR);
		int monthNow = now.get(Calendar.MONTH);
		int dayNow = now.get(Calendar.DATE);

		GregorianCalendar birthDate = new GregorianCalendar();
		// Calendar months are zero-based
		birthDate.set(birthYear, birthMonth - 1, birthDay);
		int yearDiff = yearNow - birthDate.get(Calendar.YEAR);

		// Both months come from Calendar and are zero-based, so they compare directly. A
		// difference of 30 becomes 29 if the birthday has not come yet this year. A future dob
		// goes negative and returns -1.
		if ((monthNow < birthDate.get(Calendar.MONTH)) || (monthNow == birthDate.get(Calendar.MONTH)
				&& dayNow < birthDate.get(Calendar.DATE))) {
			yearDiff--;
		}
		return yearDiff < 0 ? -1 : yearDiff;
	}

	/**
	 * Strips one leading plus sign, so "+123" becomes "123".
	 */
	public String getMobileNumber() {
		if (mobileNumber != null && mobileNumber.startsWith("+")) {
			return mobileNumber.substring(1);
		}
		return mobileNumber;
	}

	/**
	 * A null name part prints as "null".
	 */
	public String getFullName() {
		return firstName + " " + lastName;
	}

	/**
	 * A null account or a phantom account counts as not authenticated.
	 */
	public static boolean isAuthenticatedAccount(Account account) {
		return (account != null && !account.isPhantom);
	}

	/* Validation */
	public static boolean hasFullProfileInfo(Account account) {
		// account must not be null. All six fields must be non-null and non-empty.
		return (!TextUtils.isEmpty(account.firstName) && !TextUtils.isEmpty(account.lastName) &&
				!TextUtils.isEmpty(account.mobileNumber) && !TextUtils.isEmpty(account.dob) &&
				!TextUtils.isEmpty(account.zipCode) && !TextUtils.isEmpty(account.gender));
	}

}
