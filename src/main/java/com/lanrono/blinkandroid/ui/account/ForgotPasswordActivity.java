/*
 * Lets a user request a password-reset email. The email field is prefilled from the intent's
 * "email" extra, and the reset button logs two analytics events before sending the request. A
 * request goes out only if the email validates, and a progress dialog shows while it runs. On
 * success the dialog and keyboard are hidden, a toast confirms, and the activity finishes. On
 * failure, the message extracted from the error is set on the email field. The pending request is
 * disposed in onDestroy.
 */
package com.lanrono.blinkandroid.ui.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.util.CommonUtil;
import com.lanrono.blinkandroid.util.ApiUtils;
import com.lanrono.blinkandroid.util.Validator;
import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.ui.misc.ProgressDialogFragment;

public class ForgotPasswordActivity extends BaseActivity {

    private ProgressDialogFragment progressDialog;

    @BindView(R.id.forgot_password_email)
    TextView mEmailText;

    @BindView(R.id.send_reset_button)
    View mResetButton;

    private String email;

    private Disposable resetDisposable;


    /**
     * Creates the dialog once and reuses it on later attempts. It does not display it; showLoading
     * does that.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialogFragment.newInstance(10);
            progressDialog.setMessage(R.string.login_progress);
        }
    }

    private void sendResetRequest() {
        if (validateEmailInput()) {
            showLoading();
            // Results are observed on the main thread because both callbacks touch views, and the
            // success callback also finishes the activity.
            resetDisposable = accountManager.forgotPassword(mEmailText.getText().toString()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
                hideProgressDialog();
                CommonUtil.hideKeyboard(this);
                Toast.makeText(this, "A message has been sent with a link to reset your password",
                    Toast.LENGTH_LONG).show();
                finish();
            }, e -> showError(e));
        }
    }


    /**
     * Sets or clears the field's error using the validator's message, where null clears it.
     * Returns true only when there is no message.
     */
    private boolean validateEmailInput() {
        final String messageOrNull = Validator.validateEmail(this, mEmailText.getText().toString());
        mEmailText.setError(messageOrNull);

        return TextUtils.isEmpty(messageOrNull);

    }


    private void showLoading() {
        // Show a progress dialog while the reset request runs.
        showProgressDialog();
        progressDialog.showSafely(getSupportFragmentManager());

    }

    /**
     * Hides the dialog and puts the message extracted from the throwable on the email field; a
     * null message clears the error instead.
     */
    private void showError(Throwable t) {
        hideProgressDialog();
        final String messageOrNull = ApiUtils.extractExceptionMessage(t);
        mEmailText.setError(messageOrNull);
    }

    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        super.createWithLayout(savedInstanceState, R.layout.activity_forgot_password, false);
        BlinkApplication.getAnalytics().trackScreen("Auth Forgot Password");
        activityComponent.inject(this);
        setToolbarTitle(R.string.forgot_password_title);

        email = getIntent().getStringExtra("email");
        mEmailText.setText(email);
        mResetButton.setOnClickListener((v) -> {
            BlinkApplication.getAnalytics().track("forgot_password_reset_password");
            BlinkApplication.getAnalytics().track("Auth Forgot Password Reset Clicked");

            sendResetRequest();

        });

    }

    @Override
    protected void onDestroy() {
        // Disposing stops the success callback from calling finish or touching views after the
        // activity is gone.
        if (resetDisposable != null) {
            resetDisposable.dispose();
        }
        super.onDestroy();
    }


}
