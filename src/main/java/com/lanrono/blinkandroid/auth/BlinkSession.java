package com.lanrono.blinkandroid.auth;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.db.models.Account$Table;
import com.lanrono.blinkandroid.managers.BlinkCookieManager;
import com.lanrono.blinkandroid.service.components.manageaccount.AuthCookie;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.net.CookieManager;

/**
 * The signed-in session of the older screens. Its credentials live in the Android account
 * manager: one "Blink" account whose password is the session cookie ("uri=name=value") and whose
 * user data holds the email and the account's user id. The account row itself is the stored Account
 * with that email, or for a guest (a phantom account, which has no email) with that user id.
 */
public class BlinkSession {
    public static final String ACCOUNT_NAME = "Blink";
    public static final String ACCOUNT_TYPE = "com.lanrono.blinkandroid.account";
    private static final String USER_DATA_EMAIL = "email";
    private static final String USER_DATA_USER_ID = "user_id";

    private static BlinkSession sInstance;

    private final AccountManager mAccountManager;
    private Account mBlinkAccount;

    private BlinkSession(Context context) {
        mAccountManager = AccountManager.get(context);
    }

    public static synchronized BlinkSession get(Context context) {
        if (sInstance == null) {
            sInstance = new BlinkSession(context.getApplicationContext());
        }
        return sInstance;
    }

    public static BlinkSession get() {
        return get(BlinkApplication.get());
    }

    /** The account manager's account of the session, or null when nobody is signed in. */
    public android.accounts.Account getAccount() {
        android.accounts.Account[] accounts = mAccountManager.getAccountsByType(ACCOUNT_TYPE);
        return accounts.length > 0 ? accounts[0] : null;
    }

    public String getEmail() {
        android.accounts.Account account = getAccount();
        return account == null ? null : mAccountManager.getUserData(account, USER_DATA_EMAIL);
    }

    public AuthCookie getSessionTokenCookie() {
        android.accounts.Account account = getAccount();
        String password = account == null ? null : mAccountManager.getPassword(account);
        return TextUtils.isEmpty(password) ? null : new AuthCookie(password);
    }

    public boolean hasSessionToken() {
        return getSessionTokenCookie() != null;
    }

    public CookieManager getCookieManager() {
        return BlinkCookieManager.get();
    }

    /** Stores the account and session cookie of a sign-in, phantom accounts included. */
    public synchronized void onNewLoginObtained(String email, AuthCookie cookie) {
        android.accounts.Account account = getAccount();
        if (account == null) {
            Bundle userData = new Bundle();
            // a phantom account has no email, and the account manager keeps no empty value
            if (email != null) userData.putString(USER_DATA_EMAIL, email);
            mAccountManager.addAccountExplicitly(new android.accounts.Account(ACCOUNT_NAME, ACCOUNT_TYPE),
                    cookie.toPasswordString(), userData);
        } else {
            mAccountManager.setPassword(account, cookie.toPasswordString());
            mAccountManager.setUserData(account, USER_DATA_EMAIL, email);
            // the earlier sign-in's user id goes with it (a guest is read by its own, set after)
            mAccountManager.setUserData(account, USER_DATA_USER_ID, null);
        }
        cookie.addTo(getCookieManager().getCookieStore());
        if (mBlinkAccount != null && !TextUtils.equals(email, mBlinkAccount.email)) {
            mBlinkAccount = null;
        }
        // an account set before this sign-in (the newer account store's guest) keeps its user id
        if (mBlinkAccount != null) setBlinkAccount(mBlinkAccount);
    }

    public synchronized void updateCredentials(AuthCookie cookie) {
        android.accounts.Account account = getAccount();
        if (account != null) {
            mAccountManager.setPassword(account, cookie.toPasswordString());
            cookie.addTo(getCookieManager().getCookieStore());
        }
    }

    /** The stored account of the signed-in email (a guest's: of its user id), or null. */
    public synchronized Account getBlinkAccount() {
        if (mBlinkAccount == null) {
            String email = getEmail();
            android.accounts.Account account = getAccount();
            String userId = account == null ? null : mAccountManager.getUserData(account, USER_DATA_USER_ID);
            if (!TextUtils.isEmpty(email)) {
                mBlinkAccount = new Select().from(Account.class)
                        .where(Condition.column(Account$Table.EMAIL).is(email))
                        .querySingle();
            } else if (!TextUtils.isEmpty(userId)) {
                mBlinkAccount = new Select().from(Account.class)
                        .where(Condition.column(Account$Table.USERID).is(userId))
                        .querySingle();
            }
        }
        return mBlinkAccount;
    }

    public synchronized void setBlinkAccount(Account account) {
        mBlinkAccount = account;
        android.accounts.Account session = getAccount();
        if (session != null) {
            mAccountManager.setUserData(session, USER_DATA_USER_ID, account == null ? null : account.userId);
        }
    }

    /**
     * A sign-in kept in the newer account store: it becomes the session's stored Account (the row
     * of its user id, kept with its card, or a new one), which the older screens read.
     */
    public synchronized void setBlinkAccount(V2Account account) {
        Account stored = new Select().from(Account.class)
                .where(Condition.column(Account$Table.USERID).is(account.getId()))
                .querySingle();
        if (stored == null) stored = new Account();
        stored.userId = account.getId();
        stored.email = account.getEmail();
        stored.firstName = account.getFirstName();
        stored.lastName = account.getLastName();
        stored.dob = account.getDob();
        stored.gender = account.getGender();
        stored.mobileNumber = account.getMobileNumber();
        stored.zipCode = account.getZipCode();
        stored.isPhantom = account.isPhantom();
        stored.smsOptIn = account.isSmsOptIn();
        stored.medInfoOptIn = account.isMedInfoOptin();
        stored.canPurchase = account.canPurchase();
        stored.save();
        setBlinkAccount(stored);
    }

    /** True when signed in with an account that is not a phantom one. */
    public boolean hasRealAccount() {
        Account account = getBlinkAccount();
        return account != null && !account.isPhantom;
    }

    public void logout() {
        onLogout();
    }

    /** Forgets the session: the account manager's account, its cookies and the account. */
    public synchronized void onLogout() {
        android.accounts.Account account = getAccount();
        if (account != null) {
            mAccountManager.removeAccountExplicitly(account);
        }
        getCookieManager().getCookieStore().removeAll();
        mBlinkAccount = null;
    }
}
