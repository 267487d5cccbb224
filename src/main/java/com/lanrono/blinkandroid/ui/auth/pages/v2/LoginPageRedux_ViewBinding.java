/*
 * Binds the login page's progress bar, email and password fields, and forgot-password link by id
 * in source, after the base class binding. Each lookup is required. The link is bound as a plain
 * View, so its type in the layout is not checked.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage_ViewBinding;

public class LoginPageRedux_ViewBinding extends BaseWizardPage_ViewBinding {
  public LoginPageRedux_ViewBinding(LoginPageRedux target, View source) {
    super(target, source);

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.mForgotPasswordLink = Utils.findRequiredView(source, R.id.forgot_password_link, "field 'mForgotPasswordLink'");
  }
}
