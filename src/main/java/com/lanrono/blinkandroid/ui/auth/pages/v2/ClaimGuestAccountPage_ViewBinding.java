/*
 * Binds mDescription to the required TextView with id email_used_description in source, after the
 * base class binding; a missing or wrongly typed view fails at bind time.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage_ViewBinding;

public class ClaimGuestAccountPage_ViewBinding extends BaseWizardPage_ViewBinding {
    public ClaimGuestAccountPage_ViewBinding(ClaimGuestAccountPage target, View source) {
        super(target, source);

        target.mDescription = Utils.findRequiredViewAsType(source, R.id.email_used_description, "field 'mDescription'", TextView.class);
    }
}
