/*
 * Binds PatientProfilePage's allergies, medications and health conditions sections after the base
 * class binds the common wizard views; each lookup fails, naming the field, if its id is missing
 * or the view is not an AdditionalPatientInfoView.
 */
package com.lanrono.blinkandroid.ui.cart.pages;

import android.view.View;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage_ViewBinding;
import com.lanrono.blinkandroid.widgets.checkout.AdditionalPatientInfoView;

public class PatientProfilePage_ViewBinding extends BaseWizardPage_ViewBinding {
	public PatientProfilePage_ViewBinding(PatientProfilePage patientProfilePage, View view) {
		super(patientProfilePage, view);

		patientProfilePage.mAllergyView = Utils.findRequiredViewAsType(view, R.id.patient_info_allergies,
				"field 'mAllergyView'", AdditionalPatientInfoView.class);
		patientProfilePage.mMedicationView = Utils.findRequiredViewAsType(view, R.id.patient_info_medications,
				"field 'mMedicationView'", AdditionalPatientInfoView.class);
		patientProfilePage.mConditionsView = Utils.findRequiredViewAsType(view, R.id.patient_info_health_conditions, "field 'mConditionsView'",
						AdditionalPatientInfoView.class);
	}
}
