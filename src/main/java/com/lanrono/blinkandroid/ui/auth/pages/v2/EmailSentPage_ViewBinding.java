/*
 * Binds mEmailSent to the required TextView with id email_sent_description in source, after the
 * base class binds its own views.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage_ViewBinding;

public class EmailSentPage_ViewBinding extends BaseWizardPage_ViewBinding {
    public EmailSentPage_ViewBinding(EmailSentPage target, View source) {
        super(target, source);

        target.mEmailSent = Utils.findRequiredViewAsType(source, R.id.email_sent_description, "field 'mEmailSent'", TextView.class);
    }
}
