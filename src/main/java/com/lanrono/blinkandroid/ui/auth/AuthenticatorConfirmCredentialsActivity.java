/*
 * Asks for the password of an email passed in the intent and logs in through BlinkAccountManager.
 * On success it stores the session cookie as the password of the Blink account in Android's
 * AccountManager. With the confirm_credentials extra it returns only a boolean result; otherwise
 * it returns the account name, type, password and email as the authenticator result. The login
 * runs as an Rx subscription observed on the main thread and disposed in onDestroy, and a managed
 * progress dialog shows while it runs.
 */
package com.lanrono.blinkandroid.ui.auth;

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
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.common.DummyEvent;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;
import com.lanrono.blinkandroid.service.components.manageaccount.AuthCookie;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class AuthenticatorConfirmCredentialsActivity extends AccountAuthenticatorActivity {

    public static final String PARAM_USERNAME = "username";
    public static final String PARAM_AUTH_TOKEN_TYPE = "auth_token_type";
    public static final String PARAM_CONFIRM_CREDENTIALS = "confirm_credentials";

    private final AppSessionListener mAppSessionListener = new AppSessionListener();

    private static final int DIALOG_PROGRESS_ID = 1;
    private AccountManager mAccountManager;
    private BlinkAccountManager mBlinkAccountManager;
    private String mLoginEmail;
    private EditText mPasswordEditView;
    private Disposable mLoginDisposable;
    /**
     * Read from PARAM_CONFIRM_CREDENTIALS, false when absent; on success it selects
     * finishConfirmCredentials over finishLogin.
     */
    Boolean mConfirmCredentials;

    @Override
    public void onCreate(Bundle icicle) {
        Timber.d("onCreate() called with: " + "icicle = [" + icicle + "]");
        super.onCreate(icicle);
        // requestWindowFeature has to come before setContentView, and the feature drawable is set
        // only after the content view exists.
        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        setContentView(R.layout.login);
        getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, android.R.drawable.ic_dialog_alert);
        mAccountManager = AccountManager.get(this);
        mBlinkAccountManager = BlinkAccountManager.get();
        mAppSessionListener.register(this);
        final Intent intent = getIntent();
        mLoginEmail = intent.getStringExtra(PARAM_USERNAME);
        mConfirmCredentials = intent.getBooleanExtra(PARAM_CONFIRM_CREDENTIALS, false);

        final TextView loginMessageText = (TextView) findViewById(R.id.login_email);
        loginMessageText.setText(mLoginEmail);
        mPasswordEditView = (EditText) findViewById(R.id.login_password);
    }

    @Override
    protected void onResume() {
        Timber.d("onResume() called");
        super.onResume();
        // The listener is attached only while the activity is resumed and removed again in
        // onPause.
        AppController.getInstance(this).addListener(mAppSessionListener);
    }

    @Override
    protected void onPause() {
        Timber.d("onPause() called");
        super.onPause();
        AppController.getInstance(this).removeListener(mAppSessionListener);
    }

    @Override
    protected void onDestroy() {
        // Disposing drops a pending login so its callbacks do not run after the activity is
        // destroyed.
        if (mLoginDisposable != null) mLoginDisposable.dispose();
        super.onDestroy();
    }

    public void onClickHandler(View v) {
        Timber.d("onClickHandler() called with: view = [" + v + "]");
        final String password = mPasswordEditView.getText().toString();
        // An empty password is ignored with no message and no dialog.
        if (TextUtils.isEmpty(password)) return;

        showDialog(DIALOG_PROGRESS_ID);
        final AuthenticatorConfirmCredentialsActivity activity = this;
        // observeOn moves both callbacks to the main thread, where the dialog and finish() are
        // used; the cookie comes from BlinkSession, not from the emitted data.
        mLoginDisposable = mBlinkAccountManager.loginUser(mLoginEmail, password).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            Timber.d("onClickHandler(): Successful login!");
            activity.removeDialog(DIALOG_PROGRESS_ID);
            final AuthCookie signInCookie = BlinkSession.get().getSessionTokenCookie();
            if (signInCookie == null) {
                throw new UnsupportedOperationException("handle bad password scenario");
            }
            if (!activity.mConfirmCredentials) {
                activity.finishLogin(signInCookie);
            } else {
                activity.finishConfirmCredentials(signInCookie, true);
            }
        }, throwable -> {
            Timber.e(throwable, "onClickHandler(): login failed");
            // On failure only the dialog is removed, so the screen stays open for another try.
            activity.removeDialog(DIALOG_PROGRESS_ID);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(DummyEvent event) {}

    @Override
    protected Dialog onCreateDialog(int id) {
        Timber.d("onCreateDialog() called with: " + "id = [" + id + "]");
        // Any id other than DIALOG_PROGRESS_ID yields null.
        switch (id) {
            case DIALOG_PROGRESS_ID:
                ProgressDialog dialog = new ProgressDialog(this);
                dialog.setMessage(getText(R.string.login_progress));
                dialog.setIndeterminate(true);
                dialog.setCancelable(true);
                return dialog;
        }
        return null;
    }

    void finishConfirmCredentials(AuthCookie key, boolean result) {
        Timber.d("finishConfirmCredentials() called with: " + "result = [" + result + "]");
        saveAuth(key);
        final Intent intent = new Intent();
        // setAccountAuthenticatorResult makes AccountAuthenticatorActivity hand this bundle back
        // to the AccountManager caller when the activity finishes.
        intent.putExtra(AccountManager.KEY_BOOLEAN_RESULT, result);
        setAccountAuthenticatorResult(intent.getExtras());
        this.setResult(RESULT_OK, intent);
        finish();
    }

    void finishLogin(AuthCookie cookie) {
        Timber.d("finishLogin() called");
        saveAuth(cookie);

        final Intent intent = new Intent();
        // Name and type match the Account that saveAuth writes the password and email to.
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, "Blink");
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.lanrono.blinkandroid.account");
        intent.putExtra(AccountManager.KEY_PASSWORD, cookie.toPasswordString());

        Bundle bundle = new Bundle();
        bundle.putString("email", mLoginEmail);
        intent.putExtra(AccountManager.KEY_USERDATA, bundle);
        setAccountAuthenticatorResult(intent.getExtras());
        this.setResult(RESULT_OK, intent);
        final BlinkSession session = BlinkSession.get();
        // Session credentials are updated only when the session already has a real account.
        if (session.hasRealAccount()) {
            session.updateCredentials(cookie);
        }

        finish();
    }

    private void saveAuth(AuthCookie cookie) {
        Timber.d("saveAuth() called");
        // store the session cookie as the account password
        final Account account = new Account("Blink", "com.lanrono.blinkandroid.account");
        // The email is stored as user data under the key email, the same key finishLogin puts in
        // its returned bundle.
        mAccountManager.setPassword(account, cookie.toPasswordString());
        mAccountManager.setUserData(account, "email", mLoginEmail);
    }
}
