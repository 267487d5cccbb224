/*
 * Binds the new-password and confirmation EditTexts of a ResetPasswordPage to their layout ids
 * after the parent binding runs; a missing or mistyped view throws at bind time.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage_ViewBinding;

public class ResetPasswordPage_ViewBinding extends BaseWizardPage_ViewBinding {

  public ResetPasswordPage_ViewBinding(ResetPasswordPage target, View source) {
    super(target, source);

    target.mPasswordText = Utils.findRequiredViewAsType(source, R.id.reset_password, "field 'mPasswordText'", EditText.class);
    target.mConfirmPasswordText = Utils.findRequiredViewAsType(source, R.id.confirm_reset_password, "field 'mConfirmPasswordText'", EditText.class);
  }
}
