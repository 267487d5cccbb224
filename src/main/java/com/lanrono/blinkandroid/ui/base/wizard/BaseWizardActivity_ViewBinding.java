/*
 * Binds the wizard's progress bar from the source view into the activity's field after the base
 * activity's bindings, failing if that view is missing or has the wrong type.
 */
package com.lanrono.blinkandroid.ui.base.wizard;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity_ViewBinding;

public class BaseWizardActivity_ViewBinding extends BaseActivity_ViewBinding {

    public BaseWizardActivity_ViewBinding(BaseWizardActivity target, View source) {
        super(target, source);

        target.mWizardProgress = Utils.findRequiredViewAsType(source, R.id.wizard_progress, "field 'mWizardProgress'", ProgressBar.class);
    }
}
