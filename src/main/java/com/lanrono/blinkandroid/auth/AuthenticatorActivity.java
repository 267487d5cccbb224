/*
 * Shows a login screen prefilled with the username from the launching intent, sends the typed
 * password to the login service and waits for the login event. The session listener is bound to
 * this activity in onCreate and added to the AppController only between onResume and onPause. On a
 * successful event, the intent's confirm flag chooses between finishing as a new login and
 * finishing as a credential confirmation. Both paths first store the cookie as the account
 * password, then hand a result bundle back to the AccountManager caller before finishing.
 */
package com.lanrono.blinkandroid.auth;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.AppSessionListener;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.service.components.manageaccount.AuthCookie;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.service.components.manageaccount.authenticate.LoginServiceAction;

/**
 * Activity which displays login screen to the user.
 */

public class AuthenticatorActivity extends AccountAuthenticatorActivity {
  /**
   * Intent extra keys: callers put the login email under PARAM_USERNAME and a confirm flag under
   * PARAM_CONFIRM_CREDENTIALS.
   */
  public static final String PARAM_USERNAME = "username";
  public static final String PARAM_AUTH_TOKEN_TYPE = "auth_token_type";
  public static final String PARAM_CONFIRM_CREDENTIALS = "confirm_credentials";

  /**
   * Same id is passed to showDialog and removeDialog and matched in onCreateDialog, so all three
   * must stay in step.
   */
  private static final int DIALOG_PROGRESS_ID = 1;
  private AccountManager mAccountManager;

  /**
   * Read once from the intent, defaulting to false; it decides which finish path onEventMainThread
   * takes.
   */
  Boolean mConfirmCredentials;

  private String mLoginEmail;

  private final AppSessionListener mAppSessionListener = new AppSessionListener();

  private EditText mPasswordEditView;

  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);

    // requestWindowFeature must run before setContentView or Android throws; the left icon
    // drawable can only be set after the content view exists.
    requestWindowFeature(Window.FEATURE_LEFT_ICON);

    setContentView(R.layout.login);
    getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, android.R.drawable.ic_dialog_alert);

    mAccountManager = AccountManager.get(this);
    // Binds the listener to this activity once; adding it to and removing it from the
    // AppController happens in onResume and onPause.
    mAppSessionListener.register(this);

    final Intent intent = getIntent();
    // May be null when the extra is absent; the value is shown as-is and later stored as the
    // account's "email" user data.
    mLoginEmail = intent.getStringExtra(PARAM_USERNAME);

    mConfirmCredentials = intent.getBooleanExtra(PARAM_CONFIRM_CREDENTIALS, false);
    final TextView usernameView = (TextView) findViewById(R.id.login_email);
    usernameView.setText(mLoginEmail);
    mPasswordEditView = (EditText) findViewById(R.id.login_password);
  }

  @Override
  protected void onResume() {
    super.onResume();
    AppController.getInstance(this).addListener(mAppSessionListener);
  }

  @Override
  protected void onPause() {
    super.onPause();
    AppController.getInstance(this).removeListener(mAppSessionListener);
  }

  /**
   * Takes a View so it can serve as a click callback; an empty password does nothing at all, so no
   * dialog appears and no request is sent.
   */
  public void onClickHandler(View view) {
    final String password = mPasswordEditView.getText().toString();

    if (!TextUtils.isEmpty(password)) {
      // The progress dialog stays up until onEventMainThread removes it when the login event
      // arrives.
      showDialog(DIALOG_PROGRESS_ID);
      ManageAccountComponent.AUTH.login(AppController.getInstance(this), mLoginEmail, password);
    }
  }

  /**
   * Called when response is received from the server for confirm credentials request. Sets the
   * AccountAuthenticatorResult which is sent back to the caller.
   *
   * @param key
   * @param result
   */
  void finishConfirmCredentials(AuthCookie key, boolean result) {
    // The cookie is saved first so the AccountManager already holds the new password when the
    // caller gets the result.
    saveAuth(key);

    final Intent intent = new Intent();
    intent.putExtra(AccountManager.KEY_BOOLEAN_RESULT, result);
    // setAccountAuthenticatorResult returns the extras to the AccountManager caller on finish,
    // while setResult delivers the same intent to a startActivityForResult caller.
    setAccountAuthenticatorResult(intent.getExtras());
    setResult(RESULT_OK, intent);

    finish();
  }

  /**
   * Called when response is received from the server for authentication request. Sets the
   * AccountAuthenticatorResult which is sent back to the caller. Also stores the cookie in
   * AccountManager for this account.
   *
   * @param cookie
   */

  void finishLogin(AuthCookie cookie) {
    saveAuth(cookie);
    final Intent intent = new Intent();
    // Name and type are fixed strings that match the Account built in saveAuth, so the returned
    // result and the stored password refer to the same account.
    intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, "Blink");
    intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.lanrono.blinkandroid.account");
    // The stored password is the cookie's password string, not the password the user typed.
    intent.putExtra(AccountManager.KEY_PASSWORD, cookie.toPasswordString());

    final Bundle userData = new Bundle();
    userData.putString("email", mLoginEmail);
    intent.putExtra(AccountManager.KEY_USERDATA, userData);

    setAccountAuthenticatorResult(intent.getExtras());
    setResult(RESULT_OK, intent);

    // Session credentials are updated only when the session reports a real account; otherwise only
    // the AccountManager copy changes.
    BlinkSession session = BlinkSession.get(this);
    if (session.hasRealAccount()) {
      session.updateCredentials(cookie);
    }
    finish();
  }

  public void onEventMainThread(LoginServiceAction.OnLogInEvent event) {
    // The dialog is removed before the status check so it goes away for both outcomes.
    removeDialog(DIALOG_PROGRESS_ID);
    // Success needs both a 200 status and a non-null cookie.
    if (event.sn.statusCode == 200 && event.cookie != null) {
      if (!mConfirmCredentials) {
        finishLogin(event.cookie);
      } else {
        finishConfirmCredentials(event.cookie, true);
      }
    } else {
      throw new UnsupportedOperationException("handle bad password scenario");
    }
  }

  @Override
  protected Dialog onCreateDialog(int id) {
    final ProgressDialog dialog;
    switch (id) {
      case DIALOG_PROGRESS_ID:
        dialog = new ProgressDialog(this);
        dialog.setMessage(getText(R.string.login_progress));
        dialog.setIndeterminate(true);
        // Cancelable lets the user dismiss the dialog, but nothing here stops the login request.
        dialog.setCancelable(true);
        break;
      default:
        dialog = null;
        break;
    }
    return dialog;
  }

  private void saveAuth(AuthCookie cookie) {
    // saveAuth rebuilds the Account from the same name and type as finishLogin and writes the
    // password and the email user data into the AccountManager store.
    final Account act = new Account("Blink", "com.lanrono.blinkandroid.account");
    AccountManager am = mAccountManager;
    am.setPassword(act, cookie.toPasswordString());
    am.setUserData(act, "email", mLoginEmail);
  }
}
