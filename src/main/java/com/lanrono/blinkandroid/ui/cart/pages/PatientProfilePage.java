/*
 * Checkout page where the user lists allergies, other medications and health conditions, each in a
 * section that can be switched on and filled from a search dialog. The sections start from the
 * cart manager's stored patient profile, and every toggle, add or remove calls onFormChanged. The
 * form is valid while each switched-on section holds at least one item. When the wizard asks for
 * data, the items of visible sections are sent as a profile update, and the returned profile
 * replaces the stored one.
 */
package com.lanrono.blinkandroid.ui.cart.pages;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.cvo.network.account.Allergen;
import com.lanrono.blinkandroid.cvo.network.account.MedicalCondition;
import com.lanrono.blinkandroid.cvo.network.account.OtherMedication;
import com.lanrono.blinkandroid.models.UserPatientProfile;
import com.lanrono.blinkandroid.utils.PharmacyMapper;
import com.lanrono.blinkandroid.ui.search.patientinfo.AllergySearchDialog;
import com.lanrono.blinkandroid.ui.search.patientinfo.ConditionsSearchDialog;
import com.lanrono.blinkandroid.ui.search.patientinfo.SimpleMedicationSearchDialog;
import com.lanrono.blinkandroid.widgets.checkout.AdditionalPatientInfoView;

import java.util.ArrayList;
import java.util.List;

public class PatientProfilePage extends BaseOrderWizardPage {

	@BindView(R.id.patient_info_allergies)
	AdditionalPatientInfoView mAllergyView;
	@BindView(R.id.patient_info_medications)
	AdditionalPatientInfoView mMedicationView;
	@BindView(R.id.patient_info_health_conditions)
	AdditionalPatientInfoView mConditionsView;
	/**
	 * Shared through getInstance, so every caller gets the same page object.
	 */
	private static PatientProfilePage instance;

	@Override
	public int getLayoutId() {
		return R.layout.order_page_additional_patient_info;
	}

	@Override
	public String getPageName() {
		return "Patient Profile";
	}

	@Override
	public String getPageTitle() {
		return "Patient Info Page";
	}

	@Override
	protected void setupViews() {
		final UserPatientProfile patientProfile = mCartManager.getPatientProfile();
		if (patientProfile != null) {
			setItems(mAllergyView, patientProfile.getAllergens());
			setItems(mMedicationView, patientProfile.getOtherMedications());
			setItems(mConditionsView, patientProfile.getMedicalConditions());
		}
		mAllergyView.setAddItemClickListener(
				(v) -> AllergySearchDialog.clearSearchBox().show(PatientProfilePage.this, "allergies", (allergy) -> addItem(mAllergyView, allergy.getValue())));
		attachListeners(mAllergyView);

		mMedicationView.setAddItemClickListener(
				(v) -> SimpleMedicationSearchDialog.clearSearchBox().show(PatientProfilePage.this, "medications", (m) -> {
					// Picked medications are mapped to OtherMedication before adding, while
					// allergies and conditions add the picked value as it is.
					final OtherMedication medication = PharmacyMapper.toOtherMedication(m.getValue());
					addItem(mMedicationView, medication);
				}));
		attachListeners(mMedicationView);

		mConditionsView.setAddItemClickListener((v) -> ConditionsSearchDialog.clearSearchBox()
				.show(PatientProfilePage.this, "conditions", (n) -> addItem(mConditionsView, n.getValue())));
		attachListeners(mConditionsView);
	}

	private <T> void setItems(AdditionalPatientInfoView allergyView, List<T> items) {
		// A null or empty list leaves the section switched off with no items.
		final boolean hasItems = items != null && items.size() > 0;
		allergyView.setActive(hasItems);
		if (hasItems) {
			for (T item : items) {
				addItem(allergyView, item);
			}
		}
	}

	private void addItem(AdditionalPatientInfoView mAllergyView, Object name) {
		mAllergyView.addItem(name);
	}

	/**
	 * @return patient information is optional, so it's only guaranteed that this returns true when
	 * all fields are either inactive or active and called with items
	 */
	private boolean isSectionValid(AdditionalPatientInfoView infoView) {
		// A hidden item wrapper passes; a visible one passes only with items, so a section
		// switched on but left empty blocks the form.
		return !infoView.isItemWrapperVisible() ||
				(infoView.isItemWrapperVisible() && infoView.hasItems());
	}

	private void attachListeners(AdditionalPatientInfoView view) {
		// Both the active switch and item changes go to onFormChanged, so every edit in a section
		// is reported.
		view.setOnActiveChangedListener((active) -> onFormChanged());
		view.setOnItemsChangedListener(new AdditionalPatientInfoView.ItemsChangedListener() {
			@Override
			public void onItemAdded(Object Item) {
				PatientProfilePage.this.onFormChanged();
			}

			@Override
			public void onItemRemoved(Object Item) {
				PatientProfilePage.this.onFormChanged();
			}
		});
	}

	@Override
	protected void loadData(PageCallback callback) {
		final List<Allergen> allergies = collectItems(mAllergyView);
		final List<MedicalCondition> conditions = collectItems(mConditionsView);
		final List<OtherMedication> medications = collectItems(mMedicationView);

		mCartManager.updatePatientProfile(allergies, medications, conditions)
				.subscribe((profile) -> {
					callback.onPageValidated(PatientProfilePage.this);
					// The returned profile replaces the stored one, so setting up the page again
					// prefills from the server's version.
					mCartManager.setPatientProfile(profile);
				}, (e) -> callback.onValidationFailed(e));
	}

	private <T> List<T> collectItems(AdditionalPatientInfoView allergyView) {
		// A hidden section yields an empty list even if items were added before it was switched
		// off; the element type is whatever the caller's target list declares.
		if (allergyView.isItemWrapperVisible()) {
			return PharmacyMapper.toTypedList(allergyView.getItems());
		}
		return new ArrayList<>();
	}

	@Override
	public void showError(Throwable throwable) {

	}

	@Override
	protected boolean isFormValid() {
		return isSectionValid(mAllergyView) &&
				isSectionValid(mMedicationView) &&
				isSectionValid(mConditionsView);
	}

	@Override
	protected boolean canSubmit() {
		return true;
	}

	public static PatientProfilePage getInstance() {
		if (instance == null) {
			instance = new PatientProfilePage();
		}
		return instance;
	}
}
