/*
 * Looks up the pharmacy confirmation screen's views in the root view and stores them in the
 * fragment's fields, after the parent constructor has bound progressBar. Every lookup is required:
 * a missing ID or a view of another class fails the whole binding with an exception that names the
 * field. Unbinding goes through the inherited unbind, which resets progressBar.
 */
package com.lanrono.blinkandroid.ui.telemed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.widgets.views.PharmacyDetailView;

public final class PharmacyConfirmationFragment_ViewBinding extends BaseTelemedMvpFragment_ViewBinding {
  public PharmacyConfirmationFragment_ViewBinding(PharmacyConfirmationFragment target,
      View source) {
    // This must run first: it stores the target and binds progressBar before the fields below.
    super(target, source);

    target.medName = Utils.findRequiredViewAsType(source, R.id.medication_name, "field 'medName'", TextView.class);
    target.medDosage = Utils.findRequiredViewAsType(source, R.id.medication_dosage, "field 'medDosage'", TextView.class);
    target.originalSelectionTextView = Utils.findRequiredViewAsType(source, R.id.pharmacy_confirmation_original_selection, "field 'originalSelectionTextView'", TextView.class);
    target.originalHomeDeliverySelectionTextView = Utils.findRequiredViewAsType(source, R.id.pharmacy_confirmation_original_hd_selection, "field 'originalHomeDeliverySelectionTextView'", TextView.class);
    target.originalDeliveryPharmacy = Utils.findRequiredViewAsType(source, R.id.original_home_delivery, "field 'originalDeliveryPharmacy'", TextView.class);
    // Field names and IDs do not always match here; newSelectionTextView takes the
    // pharmacy_confirmation_new_hd_selection view and originalDeliveryPharmacy takes
    // original_home_delivery. When editing the layout, match on the ID.
    target.newSelectionTextView = Utils.findRequiredViewAsType(source, R.id.pharmacy_confirmation_new_hd_selection, "field 'newSelectionTextView'", TextView.class);
    target.warningTextView = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'warningTextView'", TextView.class);
    // The four Group fields are ConstraintLayout groups, which show or hide their referenced views
    // together rather than holding content themselves.
    target.originalPharmacyWrapper = Utils.findRequiredViewAsType(source, R.id.pharmacy_confirmation_original_pharmacy_wrapper, "field 'originalPharmacyWrapper'", Group.class);
    target.originalHomeDeliveryWrapper = Utils.findRequiredViewAsType(source, R.id.original_home_delivery_wrapper, "field 'originalHomeDeliveryWrapper'", Group.class);
    target.newPharmacyWrapper = Utils.findRequiredViewAsType(source, R.id.pharmacy_confirmation_new_wrapper, "field 'newPharmacyWrapper'", Group.class);
    // This is bound to pharmacy_not_in_network_warning2, and the trailing 2 in the ID must match
    // the layout exactly or binding fails.
    target.pharmacyNotInNetworkWarningWrapper = Utils.findRequiredViewAsType(source, R.id.pharmacy_not_in_network_warning2, "field 'pharmacyNotInNetworkWarningWrapper'", Group.class);
    // Two separate PharmacyDetailView instances hold the original pharmacy and the new one.
    target.originalPharmacyView = Utils.findRequiredViewAsType(source, R.id.pharmacy_confirmation_original_pharmacy, "field 'originalPharmacyView'", PharmacyDetailView.class);
    target.newPharmacyView = Utils.findRequiredViewAsType(source, R.id.pharmacy_confirmation_new_pharmacy, "field 'newPharmacyView'", PharmacyDetailView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmButton'", Button.class);
  }
}
