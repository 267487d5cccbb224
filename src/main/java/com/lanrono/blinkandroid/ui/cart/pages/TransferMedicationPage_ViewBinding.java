/*
 * Binds the five view fields that TransferMedicationPage declares with @BindView to their views
 * inside the page's root view, after the base wizard fields are bound. Lookups throw if an id is
 * missing from the layout, and the typed lookups also cast. The wrapper, radio group, header and
 * subtitle must therefore be of their declared widget types, while the manual transfer alert can
 * be any view.
 */
package com.lanrono.blinkandroid.ui.cart.pages;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage_ViewBinding;

public class TransferMedicationPage_ViewBinding extends BaseWizardPage_ViewBinding {

    public TransferMedicationPage_ViewBinding(TransferMedicationPage transferMedicationPage, View view) {
        super(transferMedicationPage, view);
        // updateViews, isFormValid and loadData all read these fields, so none may be left
        // unbound.
        transferMedicationPage.mMedsWrapper = Utils.findRequiredViewAsType(view, R.id.transfer_meds_wrapper, "field 'mMedsWrapper'", ViewGroup.class);
        transferMedicationPage.mTransferSourceSelection = Utils.findRequiredViewAsType(view, R.id.transfer_source_selection, "field 'mTransferSourceSelection'", RadioGroup.class);
        transferMedicationPage.mTransferSourceSelectionHeader = Utils.findRequiredViewAsType(view, R.id.transfer_source_selection_header, "field 'mTransferSourceSelectionHeader'", TextView.class);
        transferMedicationPage.mSubtitle = Utils.findRequiredViewAsType(view, R.id.subtitle, "field 'mSubtitle'", TextView.class);
        transferMedicationPage.mManualTransferAlert = Utils.findRequiredView(view, R.id.manual_transfer_alert, "field 'mManualTransferAlert'");
    }
}
