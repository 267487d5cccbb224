/*
 * Extends the base option binding. super binds the inherited fields first, then the three fields
 * this subclass adds are looked up by id in the same source view, throwing with the field name if
 * one is missing. The empty unbind overrides the base one without calling it.
 */
package com.lanrono.blinkandroid.widgets.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class PinMedicationJaldeRoOptionView_ViewBinding extends PinMedicationOptionView_ViewBinding {
  public PinMedicationJaldeRoOptionView_ViewBinding(PinMedicationJaldeRoOptionView target, View source) {
    super(target, source);

    target.mPharmacyDetail = Utils.findRequiredView(source, R.id.pin_medication_pharmacy_detail, "field 'mPharmacyDetail'");
    target.mPinMedicationDetail = Utils.findRequiredViewAsType(source, R.id.pin_medication_detail, "field 'mPinMedicationDetail'", TextView.class);
    target.mPinMedicationLogo = Utils.findRequiredViewAsType(source, R.id.pin_medication_logo, "field 'mPinMedicationLogo'", ImageView.class);
  }

  @Override public void unbind() { }
}
