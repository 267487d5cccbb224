/*
 * Binds the two view fields of a PrescriptionConfirmationPage, the medication wrapper group and
 * the header text, from the page's root view once the base wizard fields are bound; a missing or
 * wrongly typed view throws during binding.
 */
package com.lanrono.blinkandroid.ui.cart.pages;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage_ViewBinding;

public final class PrescriptionConfirmationPage_ViewBinding extends BaseWizardPage_ViewBinding {

    public PrescriptionConfirmationPage_ViewBinding(PrescriptionConfirmationPage selectPrescriptionPage, View view) {
        super(selectPrescriptionPage, view);
        selectPrescriptionPage.mMedWrapper = Utils.findRequiredViewAsType(view, R.id.med_prescription_wrapper, "field 'mMedWrapper'",
                ViewGroup.class);
        selectPrescriptionPage.mHeaderText = Utils.findRequiredViewAsType(view, R.id.page_header, "field 'mHeaderText'", TextView.class);
    }
}
