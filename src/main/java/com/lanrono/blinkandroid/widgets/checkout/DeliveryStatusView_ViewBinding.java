/*
 * Fills DeliveryStatusView's five fields from the source hierarchy, using the same ids and types
 * as AdditionalPatientInfoView_ViewBinding, so a hierarchy that satisfies one satisfies the other.
 * A missing id or a wrong view type makes the lookup throw with the quoted field text, and unbind
 * is empty, so the fields stay in place.
 */
package com.lanrono.blinkandroid.widgets.checkout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class DeliveryStatusView_ViewBinding implements Unbinder {
    /**
     * @param target The view whose fields are bound
     * @param source The source of the views
     */
    public DeliveryStatusView_ViewBinding(DeliveryStatusView target, View source) {

        target.mHeader = Utils.findRequiredViewAsType(
                source, R.id.patient_info_header, "field 'mHeader'", TextView.class);

        target.mAddItem = Utils.findRequiredViewAsType(
                source, R.id.patient_info_add_item, "field 'mAddItem'", Button.class);

        target.mAdditionalInfoToggle = Utils.findRequiredViewAsType(
                source, R.id.patient_info_toggle, "field 'mAdditionalInfoToggle'", RadioGroup.class);

        // The wrapper and item container are taken only as ViewGroup, so any layout type with
        // these ids fits.
        target.mAdditionalItemWrapper = Utils.findRequiredViewAsType(
                source, R.id.patient_info_items_wrapper, "field 'mAdditionalItemWrapper'", ViewGroup.class);

        target.mAdditionalInfoItems = Utils.findRequiredViewAsType(
                source, R.id.patient_info_items, "field 'mAdditionalInfoItems'", ViewGroup.class);
}
    @Override public void unbind() { }
}
