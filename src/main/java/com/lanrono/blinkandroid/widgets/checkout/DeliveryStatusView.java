/*
 * Binds the same five ids as AdditionalPatientInfoView (header, add button, toggle, item wrapper,
 * item container) through DeliveryStatusView_ViewBinding, and itself only exposes the list field
 * and the add-button listener.
 */
package com.lanrono.blinkandroid.widgets.checkout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;

import java.util.List;

public class DeliveryStatusView extends LinearLayout {
    private List<Object> items;

    @BindView(R.id.patient_info_header)
    TextView mHeader;

    @BindView(R.id.patient_info_add_item)
    Button mAddItem;

    @BindView(R.id.patient_info_toggle)
    RadioGroup mAdditionalInfoToggle;

    @BindView(R.id.patient_info_items_wrapper)
    ViewGroup mAdditionalItemWrapper;

    @BindView(R.id.patient_info_items)
    ViewGroup mAdditionalInfoItems;

    protected DeliveryStatusView() {
        super(null);
    }

    public List<Object> getItems() {
        return items;
    }

    /**
     * mAddItem is assigned only by the binding, so this must be called after it.
     */
    public void setAddItemClickListener(View.OnClickListener onClickListener) {
        mAddItem.setOnClickListener(onClickListener);
    }
}
