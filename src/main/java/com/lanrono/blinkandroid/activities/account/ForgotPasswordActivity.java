/*
 * Sends a password reset link to an email address. The reset button builds a progress dialog and
 * validates the email. Only for a valid address does it show that dialog and call
 * ManageAccountComponent.AUTH.sendResetLinkForForgotPassword. The OnForgotPasswordEvent handler
 * dismisses the dialog, hides the keyboard, shows a confirmation toast and finishes.
 */
package com.lanrono.blinkandroid.activities.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.service.components.manageaccount.authenticate.ForgotPasswordServiceAction;
import com.lanrono.blinkandroid.util.CommonUtil;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.util.Validator;
import com.lanrono.blinkandroid.widgets.GoodToolBar;
import com.lanrono.blinkandroid.widgets.ProgressDialogFragment;

public class ForgotPasswordActivity extends BaseActivity {

    private TextView mEmailText;

    private ProgressDialogFragment mProgressDialog;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_forgot_password, false);
        mAppSessionListener.register(this);

        GoodToolBar goodToolBar = getGoodToolBar();
        goodToolBar.setTitle(R.string.forgot_password_title);
        goodToolBar.setBackIconEnabled(true);
        goodToolBar.setInvertColors(true);
        goodToolBar.setTitleLeft();


        findViewById(R.id.send_reset_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both events are tracked on every press before validation, so attempts with an
                // invalid email are counted too.
                TrackingUtils.trackEvent("forgot_password_reset_password");
                TrackingUtils.trackEvent("Auth Forgot Password Reset Clicked");
                showProgress();
                performForgotPasswordAction();
            }
        });

        // mEmailText is assigned after the click listener is attached. This works because the
        // listener only reads it when a press happens after onCreate.
        mEmailText = (TextView) findViewById(R.id.forgot_password_email);
    }

    private void showProgress() {
        // A fresh dialog is built on each press, but it is shown only after the email passes
        // validation.
        mProgressDialog = ProgressDialogFragment.newInstance(10);
        mProgressDialog.setMessage(R.string.login_progress);
    }


    private void performForgotPasswordAction() {
        if (validateEmail()) {
            mProgressDialog.show(getFragmentManager());
            // The address is read again from the field, so the request carries the text present at
            // the moment of sending.
            ManageAccountComponent.AUTH.sendResetLinkForForgotPassword(AppController.getInstance(this), mEmailText.getText().toString());
        }
    }

    private boolean validateEmail() {
        String email = mEmailText.getText().toString();

        // The returned message becomes the field's error, and the address counts as valid only
        // when that message is null or empty.
        String emailError = Validator.validateEmail(this, email);

        mEmailText.setError(emailError);
        return TextUtils.isEmpty(emailError);

    }


    public void onEventMainThread(ForgotPasswordServiceAction.OnForgotPasswordEvent event) {
        // The same success toast is shown and the screen closes for every event, whatever its
        // outcome. The dialog is null when the event arrives after the activity was recreated.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        CommonUtil.hideKeyboard(this);
        Toast.makeText(this, "A message has been sent with a link to reset your password", Toast.LENGTH_LONG).show();
        finish();
    }
}
