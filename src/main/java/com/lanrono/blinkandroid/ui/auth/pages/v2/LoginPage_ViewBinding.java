/*
 * Binds the login email field after the parent binding has bound the inherited views, and clears
 * it again on unbind.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class LoginPage_ViewBinding extends LoginPageRedux_ViewBinding {
  private LoginPage target;

  @UiThread
  public LoginPage_ViewBinding(LoginPage target, View source) {
    super(target, source);

    this.target = target;

    target.mLoginEmail = Utils.findRequiredViewAsType(source, R.id.login_email, "field 'mLoginEmail'", EditText.class);
  }

  @Override
  public void unbind() {
    LoginPage target = this.target;
    // A second unbind finds the target already null and throws; this class's field is cleared
    // before the parent's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginEmail = null;

    super.unbind();
  }
}
