/*
 * Binds the email-sent description TextView of a VerifyIdentityPage after the parent binding;
 * setupViews writes into it, so the view must be present.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage_ViewBinding;

public class VerifyIdentityPage_ViewBinding extends BaseWizardPage_ViewBinding {

  public VerifyIdentityPage_ViewBinding(VerifyIdentityPage target, View source) {
    super(target, source);

    target.mEmailSent = Utils.findRequiredViewAsType(source, R.id.email_sent_description, "field 'mEmailSent'", TextView.class);
  }
}
