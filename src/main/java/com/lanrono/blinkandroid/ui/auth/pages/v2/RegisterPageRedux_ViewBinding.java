/*
 * Binds the email label and the two password fields of a RegisterPageRedux to views in its layout
 * after the parent binding runs.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage_ViewBinding;

public final class RegisterPageRedux_ViewBinding extends BaseWizardPage_ViewBinding {

  public RegisterPageRedux_ViewBinding(RegisterPageRedux target, View source) {
    super(target, source);

    // The email view is bound as a TextView, not an EditText, and only the two password fields are
    // editable; each lookup throws if its id is missing or has the wrong type.
    target.mEmailText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'mEmailText'", TextView.class);
    target.mPasswordText = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'mPasswordText'", EditText.class);
    target.mConfirmPasswordText = Utils.findRequiredViewAsType(source, R.id.register_password_confirm, "field 'mConfirmPasswordText'", EditText.class);
  }
}
