/*
 * Binds the four AccountTypePage view fields to the views with matching ids in source, after the
 * base class binds its own views. Each lookup is required, so a missing or wrongly typed view
 * fails at bind time with the field name in its message.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage_ViewBinding;

public class AccountTypePage_ViewBinding extends BaseWizardPage_ViewBinding {
    public AccountTypePage_ViewBinding(AccountTypePage target, View source) {
        super(target, source);

        target.mRefereeInviteCode = Utils.findRequiredViewAsType(source, R.id.registration_code, "field 'mRefereeInviteCode'", EditText.class);
        target.mEmailText = Utils.findRequiredViewAsType(source, R.id.register_email, "field 'mEmailText'", EditText.class);
        target.mInviteCodeLink = Utils.findRequiredView(source, R.id.registration_link, "field 'mInviteCodeLink'");
        target.mTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions, "field 'mTermsAndConditions'", TextView.class);
    }
}
