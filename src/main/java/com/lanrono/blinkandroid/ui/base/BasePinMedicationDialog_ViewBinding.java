/*
 * Looks up the close button, save button and option holder in the given root view and assigns them
 * to the matching fields of a BasePinMedicationDialog.
 */
package com.lanrono.blinkandroid.ui.base;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class BasePinMedicationDialog_ViewBinding implements Unbinder {
    public BasePinMedicationDialog_ViewBinding(BasePinMedicationDialog target, View view) {
        target.mCloseButton = Utils.findRequiredView(view, R.id.close_holder, "field 'mCloseButton'");
        target.mSaveButton = Utils.findRequiredView(view, R.id.save_to_my_rx, "field 'mSaveButton'");
        // The option holder is also checked to be a ViewGroup.
        target.mOptionHolder = Utils.findRequiredViewAsType(view, R.id.save_option_holder, "field 'mOptionHolder'", ViewGroup.class);
    }

    @Override
    public void unbind() {
    }
}
