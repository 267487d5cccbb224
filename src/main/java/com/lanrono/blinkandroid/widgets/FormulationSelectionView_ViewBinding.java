/*
 * Assigns the three MedicationDetailsRow fields of FormulationSelectionView by id, throwing an
 * exception that names the field when one is missing; unbind does nothing.
 */
package com.lanrono.blinkandroid.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class FormulationSelectionView_ViewBinding implements Unbinder {
  public FormulationSelectionView_ViewBinding(FormulationSelectionView target, View source) {
    target.mFormRow = Utils.findRequiredViewAsType(source, R.id.med_form, "field 'mFormRow'", MedicationDetailsRow.class);
    target.mDosageRow = Utils.findRequiredViewAsType(source, R.id.med_dosage, "field 'mDosageRow'", MedicationDetailsRow.class);
    target.mQuantityRow = Utils.findRequiredViewAsType(source, R.id.med_quantity, "field 'mQuantityRow'", MedicationDetailsRow.class);
  }

  @Override public void unbind() { }
}
