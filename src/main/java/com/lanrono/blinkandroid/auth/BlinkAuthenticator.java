/*
 * Answers the Android account manager's requests for Blink accounts. A stored password goes back
 * as the auth token. Adding an account, a missing password, and updating or confirming credentials
 * all need the user: for these it returns an intent to the sign-in activity, prefilled with the
 * account's email, for the account manager to launch. Features count as supported only when none
 * are asked for, and editing properties is refused.
 */
package com.lanrono.blinkandroid.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanrono.blinkandroid.ui.auth.AuthenticatorConfirmCredentialsActivity;

/**
 * The account manager's authenticator of Blink accounts. The auth token is the session cookie
 * kept as the account's password; without it, and to update credentials, the user signs in again
 * in the AuthenticatorActivity, and confirms the password in AuthenticatorConfirmCredentialsActivity.
 */
public class BlinkAuthenticator extends AbstractAccountAuthenticator {
    private final Context mContext;

    public BlinkAuthenticator(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
                             String authTokenType, String[] requiredFeatures, Bundle options) {
        // The new account is prefilled with the email of the session's current account, which is
        // null when nobody is signed in.
        return signInIntent(response, BlinkSession.get(mContext).getEmail(), authTokenType, false);
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        // Builds the sign-in intent with confirmCredentials set and no token type, then points it
        // at the confirm-credentials activity with the same extras.
        Bundle result = signInIntent(response, email(account), null, true);
        ((Intent) result.getParcelable(AccountManager.KEY_INTENT))
                .setClass(mContext, AuthenticatorConfirmCredentialsActivity.class);
        return result;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account,
                               String authTokenType, Bundle options) {
        // The password is the session cookie. When it is null or empty, the user is sent to sign
        // in instead of getting an empty token.
        String cookie = AccountManager.get(mContext).getPassword(account);
        if (TextUtils.isEmpty(cookie)) {
            return signInIntent(response, email(account), authTokenType, false);
        }
        // A token result carries the account name, the account type and the token under the
        // account manager's standard keys.
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, cookie);
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
                                    String authTokenType, Bundle options) {
        return signInIntent(response, email(account), authTokenType, false);
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        // Only a null or empty feature list answers true; naming any feature answers false.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, features == null || features.length == 0);
        return result;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    private String email(Account account) {
        // Reads the "email" user data that BlinkSession stores. A phantom account is stored
        // without one, so this can be null.
        return AccountManager.get(mContext).getUserData(account, "email");
    }

    private Bundle signInIntent(AccountAuthenticatorResponse response, String email,
                                String authTokenType, boolean confirmCredentials) {
        Intent intent = new Intent(mContext, AuthenticatorActivity.class);
        intent.putExtra(AuthenticatorActivity.PARAM_USERNAME, email);
        intent.putExtra(AuthenticatorActivity.PARAM_AUTH_TOKEN_TYPE, authTokenType);
        intent.putExtra(AuthenticatorActivity.PARAM_CONFIRM_CREDENTIALS, confirmCredentials);
        // The response travels with the intent so the sign-in activity can report its outcome to
        // the caller that is waiting.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        Bundle result = new Bundle();
        result.putParcelable(AccountManager.KEY_INTENT, intent);
        return result;
    }
}
