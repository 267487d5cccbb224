/*
 * Registration page that collects an email, a password and an optional referee invite code, then
 * creates the account. A shared watcher enables the progress action only while Validator accepts
 * both the email and the password, and the bottom bar then calls progress(). localValidate marks
 * invalid fields, remoteValidate asks mAccountManager to create the account, and success runs
 * onLoginSuccess while failures go to handleAuthFailure. A referral code stored from a deep link
 * is pre-filled and hidden; otherwise a link reveals the code field with a fade.
 */
package com.lanrono.blinkandroid.ui.auth.pages;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.common.AccountType;
import com.lanrono.blinkandroid.models.AccountValidationError;
import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.util.AfterTextChangedWatcher;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.util.Validator;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class RegisterPage extends BaseAuthPage {
    public static final String PAGE_KEY = "flow_page_register";

    TextView mEmailText;
    TextView mPasswordText;
    TextView mRefereeInviteCode;
    View mInviteCodeLink;

    public RegisterPage(BaseActivity context) {
        super(context);
    }

    public void bindToView(View rootView) {
        super.bindToView(rootView);

        mEmailText = (TextView) rootView.findViewById(R.id.register_email);
        mPasswordText = (TextView) rootView.findViewById(R.id.register_password);
        // Both fields share one watcher, so editing either re-evaluates the pair together.
        mEmailText.addTextChangedListener(mPageValidateWatcher);
        mPasswordText.addTextChangedListener(mPageValidateWatcher);

        mRefereeInviteCode = (TextView) rootView.findViewById(R.id.registration_code);
        mInviteCodeLink = rootView.findViewById(R.id.registration_link);

        ScrollView mScrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);

        mBottombar.setOnClickListener(v -> progress());

        String referralCode = SharedPreferencesUtils.getString("deeplink_referral_code");

        // A referral code from a deep link is applied silently; otherwise the user may enter one.
        if (!TextUtils.isEmpty(referralCode)) {
            // The hidden field still holds the code, so getRefereeInviteCode returns it; it is
            // sent with createAccount and later triggers the coupon toast.
            mRefereeInviteCode.setText(referralCode);
            mRefereeInviteCode.setVisibility(View.GONE);
            mInviteCodeLink.setVisibility(View.GONE);
        } else {
            mInviteCodeLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrackingUtils.trackEvent("Auth Create Account Invite Code Clicked");
                    mRefereeInviteCode.setVisibility(View.VISIBLE);
                    // Fades the link out and the code field in; focus and the soft keyboard wait
                    // for the fade-in to end so they land on the visible field.
                    mInviteCodeLink.animate().alpha(0f).start();
                    mRefereeInviteCode.animate().alpha(1f).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mRefereeInviteCode.requestFocus();
                            final InputMethodManager imm = (InputMethodManager) rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(mRefereeInviteCode, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }).start();
                }
            });
        }
    }

    /**
     * Reads the views when it fires and ignores its Editable argument.
     */
    AfterTextChangedWatcher mPageValidateWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (!Validator.isValidEmail(mEmailText.getText().toString()) ||
                    !Validator.isValidPassword(mPasswordText.getText().toString()))

                activateProgressAction(false);
            else
                activateProgressAction(true);
        }
    };
    @Override
    public boolean localValidate() {
        Timber.d("localValidate() called");
        boolean valid = true;

        // Both checks always run so each field's error is refreshed; the password message is
        // formatted with the value 8.
        boolean emailValid = Validator.isValidEmail(mEmailText.getText().toString());
        if (!emailValid) {
            valid = false;
            mEmailText.setError(mContext.getString(R.string.email_error));
        } else {
            mEmailText.setError(null);
        }

        boolean isValidPassword = Validator.isValidPassword(mPasswordText.getText().toString());
        if (!isValidPassword) {
            valid = false;
            mPasswordText.setError(mContext.getString(R.string.password_too_short_error, 8));
        } else {
            mPasswordText.setError(null);
        }

        return valid;
    }

    @Override
    public void remoteValidate() {
        Timber.d("remoteValidate() called");
        // Submits the email, the password and the invite code, or null when there is none. Results
        // are observed on the main thread because both handlers touch views: success goes to
        // onLoginSuccess and any error to handleAuthFailure.
        mAccountManager
            .createAccount(
                mEmailText.getText().toString(),
                mPasswordText.getText().toString(),
                getRefereeInviteCode(),
                true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                account -> {
                    Timber.d("remoteValidate(): Successfully created account: %s", account);
                    onLoginSuccess();
                },
                this::handleAuthFailure);
    }

    public void setServerValidationErrors(AccountValidationError error) {
        mEmailText.setError(error.forEmail());
        mPasswordText.setError(error.forPassword());
        // The invite code error is set even while that field is hidden.
        mRefereeInviteCode.setError(error.forInviteCode());
    }

    public String getRefereeInviteCode() {
        Timber.d("getRefereeInviteCode() called");
        // Returns null, not an empty string, when the field is unbound or empty, so an untouched
        // field sends no code.
        return mRefereeInviteCode == null || mRefereeInviteCode.getText().length() == 0 ? null : mRefereeInviteCode.getText().toString();
    }

    private void onLoginSuccess() {
        Timber.d("onLoginSuccess() called");
        // Closes the validation step first; onValidationSuccess runs last, after the tracking and
        // the optional toast.
        onValidateFinished();
        TrackingUtils.trackEventWithPage("Auth Continue Success", getTrackingNameFromKey(getPageKey()));

        String referralCode = getRefereeInviteCode();
        // Only a non-empty code shows the centered coupon toast and logs the Created Account event
        // with the session id, the code and the user account type; a signup without a code logs
        // neither.
        if (!TextUtils.isEmpty(referralCode)) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View toastView = inflater.inflate(R.layout.widget_coupon_toast, null);
            TextView toastText = (TextView) toastView.findViewById(R.id.text);
            toastText.setText(mContext.getString(R.string.invite_coupon_applied));

            Toast toast = new Toast(mContext);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastView);
            toast.show();

            TrackingUtils.trackEvent("Created Account",
                "sessionId", TrackingUtils.getSessionId(),
                "invitation", referralCode,
                "Type", AccountType.user.name());
        }

        onValidationSuccess();
    }

    public int getLayoutResId() {
        return R.layout.auth_page_register;
    }

    @Override
    public String getPageKey() {
        return PAGE_KEY;
    }
}
