package com.lanrono.blinkandroid.ui.auth.pages.v2;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.b.c;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage_ViewBinding;

public final class LoginPageRedux_ViewBinding extends BaseWizardPage_ViewBinding {
  public LoginPageRedux_ViewBinding(LoginPageRedux target, View source) {
    super(target, source);

    // Binds the login page's views by id; the forgot-password link is bound as a plain View.
    target.progressBar = c.c(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.emailEditText = c.c(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.passwordEditText = c.c(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.mForgotPasswordLink = c.a(source, R.id.forgot_password_link, "field 'mForgotPasswordLink'");
  }
}
