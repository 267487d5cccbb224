/*
 * Assigns PinMedicationOptionView's header and price fields by looking up their ids in the given
 * view. Each lookup throws if the id is absent or of another type, and unbind leaves both fields
 * set.
 */
package com.lanrono.blinkandroid.widgets.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class PinMedicationOptionView_ViewBinding implements Unbinder {
  public PinMedicationOptionView_ViewBinding(PinMedicationOptionView pinMedicationOptionView,
      View view) {
    pinMedicationOptionView.mHeader = Utils.findRequiredViewAsType(view, R.id.pin_medication_header, "field 'mHeader'",
        TextView.class);
    pinMedicationOptionView.mPriceView = Utils.findRequiredViewAsType(view, R.id.pin_medication_price, "field 'mPriceView'",
        TextView.class);
  }

  @Override public void unbind() { }
}
