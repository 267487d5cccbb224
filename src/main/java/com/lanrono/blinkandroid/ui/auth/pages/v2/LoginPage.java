/*
 * Email-and-password login step built on LoginPageRedux, adding an email field bound by
 * ButterKnife to the password handling the parent supplies. get() returns a single lazily created
 * instance, and its overrides layer email checks on top of the parent's content check, local
 * validation and server error display.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2;

import android.widget.EditText;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.models.AccountValidationError;
import com.lanrono.blinkandroid.util.Validator;

public class LoginPage extends LoginPageRedux {
    public static final String PAGE_KEY = "flow_page_login";

    private static LoginPage sInstance;

    /**
     * Creates the page on the first call and returns that same object on every later call.
     */
    public static LoginPage get() {
        if (sInstance == null) {
            sInstance = new LoginPage();
        }
        return sInstance;
    }

    @BindView(R.id.login_email) EditText mLoginEmail;

    @Override
    protected int getTitleRes() {
        return R.string.header_account_info;
    }

    @Override
    protected boolean isPageContentValid() {
        // The email must be valid and the parent's content check must pass as well.
        return Validator.isValidEmail(mLoginEmail.getText().toString()) && super.isPageContentValid();
    }

    @Override
    protected String getEmail() {
        return mLoginEmail.getText().toString();
    }

    @Override
    protected boolean validateDataLocal() {
        // The parent's result is taken first, then the password is checked regardless, so its
        // error is refreshed even when the parent check fails; the page is valid only if both
        // pass.
        boolean valid = super.validateDataLocal();

        boolean isValidPassword = Validator.isValidPassword(mPasswordText.getText().toString());
        if (!isValidPassword) {
            mPasswordText.setError(mContext.getString(R.string.password_too_short_error, 8));
        } else {
            mPasswordText.setError(null);
        }

        return valid && isValidPassword;
    }

    @Override
    public void setServerValidationErrors(AccountValidationError error) {
        super.setServerValidationErrors(error);
        mLoginEmail.setError(error.forEmail());
    }

    public int getLayout() {
        return R.layout.auth_page_login;
    }

    @Override
    public String getTrackingName() {
        return "Auth Login";
    }

    @Override
    public String getPageKey() {
        return PAGE_KEY;
    }
}
