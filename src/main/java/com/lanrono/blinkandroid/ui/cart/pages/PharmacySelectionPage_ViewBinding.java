/*
 * Binds PharmacySelectionPage's pharmacy detail view and its chooseDiffPharmacy text view after
 * the base class binds the common wizard views, failing if either is missing or of another type.
 */
package com.lanrono.blinkandroid.ui.cart.pages;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage_ViewBinding;
import com.lanrono.blinkandroid.widgets.views.PharmacyDetailView;

public final class PharmacySelectionPage_ViewBinding extends BaseWizardPage_ViewBinding {
	public PharmacySelectionPage_ViewBinding(PharmacySelectionPage target, View source) {
		super(target, source);

		target.pharmacyDetail = Utils
				.findRequiredViewAsType(source, R.id.pharmacy_details, "field 'pharmacyDetail'", PharmacyDetailView.class);
		target.chooseDiffPharmacy = Utils.findRequiredViewAsType(source, R.id.choose_diff_pharmacy, "field 'chooseDiffPharmacy'", TextView.class);
	}
}
