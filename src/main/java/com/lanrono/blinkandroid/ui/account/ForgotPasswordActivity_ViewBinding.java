/*
 * Binds the two views ForgotPasswordActivity uses, after the base binding runs. Each lookup is
 * required, and its "field '…'" text names the field in the error raised when the view is absent.
 */
package com.lanrono.blinkandroid.ui.account;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity_ViewBinding;

public class ForgotPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {

    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity activity, View view) {
        super(activity, view);

        activity.mEmailText = Utils.findRequiredViewAsType(view, R.id.forgot_password_email, "field 'mEmailText'", TextView.class);
        activity.mResetButton = Utils.findRequiredView(view, R.id.send_reset_button, "field 'mResetButton'");
    }
}
