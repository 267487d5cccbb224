/*
 * Fills the view fields of an AdditionalPatientInfoView from its inflated children;
 * ButterKnife.bind(this) finds this class by the target's class name and runs the constructor.
 * Each lookup is required: a missing id or a view of the wrong type makes it throw, and the quoted
 * field text goes into that error. unbind does nothing, so the fields keep their views.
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

public class AdditionalPatientInfoView_ViewBinding implements Unbinder {
    /**
     * @param target The view whose fields are bound
     * @param source The source of the views
     */
    public AdditionalPatientInfoView_ViewBinding(AdditionalPatientInfoView target, View source) {

        target.mHeader = Utils.findRequiredViewAsType(
                source, R.id.patient_info_header, "field 'mHeader'", TextView.class);

        target.mAddItem = Utils.findRequiredViewAsType(
                source, R.id.patient_info_add_item, "field 'mAddItem'", Button.class);

        target.mAdditionalInfoToggle = Utils.findRequiredViewAsType(
                source, R.id.patient_info_toggle, "field 'mAdditionalInfoToggle'", RadioGroup.class);

        target.mAdditionalItemWrapper = Utils.findRequiredViewAsType(
                source, R.id.patient_info_items_wrapper, "field 'mAdditionalItemWrapper'", ViewGroup.class);

        target.mAdditionalInfoItems = Utils.findRequiredViewAsType(
                source, R.id.patient_info_items, "field 'mAdditionalInfoItems'", ViewGroup.class);
}
    @Override public void unbind() { }
}
