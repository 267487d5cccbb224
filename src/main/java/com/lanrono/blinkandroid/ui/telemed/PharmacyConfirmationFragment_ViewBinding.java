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
    // The base binding runs first, so progressBar is set before any field of this screen.
    super(target, source);

    // Each required lookup throws if the id is missing or the view is of another type, so a layout
    // without one of these views fails at bind time, not on first use.
    target.medName = Utils.findRequiredViewAsType(source, R.id.medName, "field 'medName'", TextView.class);
    target.medDosage = Utils.findRequiredViewAsType(source, R.id.medDosage, "field 'medDosage'", TextView.class);
    target.originalSelectionTextView = Utils.findRequiredViewAsType(source, R.id.originalSelectionTextView, "field 'originalSelectionTextView'", TextView.class);
    target.originalHomeDeliverySelectionTextView = Utils.findRequiredViewAsType(source, R.id.originalHomeDeliverySelectionTextView, "field 'originalHomeDeliverySelectionTextView'", TextView.class);
    target.originalDeliveryPharmacy = Utils.findRequiredViewAsType(source, R.id.originalDeliveryPharmacy, "field 'originalDeliveryPharmacy'", TextView.class);
    target.newSelectionTextView = Utils.findRequiredViewAsType(source, R.id.newSelectionTextView, "field 'newSelectionTextView'", TextView.class);
    target.warningTextView = Utils.findRequiredViewAsType(source, R.id.warningTextView, "field 'warningTextView'", TextView.class);
    // The four wrappers are ConstraintLayout Groups, so toggling one's visibility shows or hides
    // all the views it references together.
    target.originalPharmacyWrapper = Utils.findRequiredViewAsType(source, R.id.originalPharmacyWrapper, "field 'originalPharmacyWrapper'", Group.class);
    target.originalHomeDeliveryWrapper = Utils.findRequiredViewAsType(source, R.id.originalHomeDeliveryWrapper, "field 'originalHomeDeliveryWrapper'", Group.class);
    target.newPharmacyWrapper = Utils.findRequiredViewAsType(source, R.id.newPharmacyWrapper, "field 'newPharmacyWrapper'", Group.class);
    target.pharmacyNotInNetworkWarningWrapper = Utils.findRequiredViewAsType(source, R.id.pharmacyNotInNetworkWarningWrapper, "field 'pharmacyNotInNetworkWarningWrapper'", Group.class);
    // Two separate PharmacyDetailView instances, so the original and the new pharmacy can be shown
    // side by side.
    target.originalPharmacyView = Utils.findRequiredViewAsType(source, R.id.originalPharmacyView, "field 'originalPharmacyView'", PharmacyDetailView.class);
    target.newPharmacyView = Utils.findRequiredViewAsType(source, R.id.newPharmacyView, "field 'newPharmacyView'", PharmacyDetailView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirmButton, "field 'confirmButton'", Button.class);
  }
}
