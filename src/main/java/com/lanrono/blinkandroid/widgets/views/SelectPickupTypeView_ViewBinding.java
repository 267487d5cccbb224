/*
 * Assigns the eight bound fields of SelectPickupTypeView by looking up their ids in the given
 * view. Seven are found as typed views, and the delivery note as a plain View. Each lookup throws,
 * naming the quoted field, if its id is missing or, for the typed ones, of another type. unbind
 * leaves every field set.
 */
package com.lanrono.blinkandroid.widgets.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class SelectPickupTypeView_ViewBinding implements Unbinder {
    public SelectPickupTypeView_ViewBinding(SelectPickupTypeView selectPickupTypeView, View view) {
        selectPickupTypeView.mSelectedOption =
                Utils.findRequiredViewAsType(view, R.id.selected_option, "field 'mSelectedOption'", RadioButton.class);
        selectPickupTypeView.mHeader =
                Utils.findRequiredViewAsType(view, R.id.title, "field 'mHeader'", TextView.class);
        selectPickupTypeView.mSubHeader =
                Utils.findRequiredViewAsType(view, R.id.subtitle, "field 'mSubHeader'", TextView.class);
        selectPickupTypeView.mPickupLocation =
                Utils.findRequiredViewAsType(view, R.id.pickup_location_link, "field 'mPickupLocation'", TextView.class);
        selectPickupTypeView.mChangePickupLocation =
                Utils.findRequiredViewAsType(view, R.id.change_pickup_location_link, "field 'mChangePickupLocation'", TextView.class);
        selectPickupTypeView.mTotalPrice =
                Utils.findRequiredViewAsType(view, R.id.pickup_price_total, "field 'mTotalPrice'", TextView.class);
        selectPickupTypeView.mDrugWrapper =
                Utils.findRequiredViewAsType(view, R.id.drug_wrapper, "field 'mDrugWrapper'", ViewGroup.class);
        // Bound as a plain View because SelectPickupTypeView only toggles its visibility.
        selectPickupTypeView.mDeliveryNote =
                Utils.findRequiredView(view, R.id.delivery_note, "field 'mDeliveryNote'");
    }

  @Override public void unbind() { }
}
