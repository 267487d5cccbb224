/*
 * Assigns DeliveryStatusStepView's four view fields from the source hierarchy by id; a missing id,
 * or a view of an unexpected type, makes the lookup throw. unbind leaves the fields set.
 */
package com.lanrono.blinkandroid.widgets.checkout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class DeliveryStatusStepView_ViewBinding implements Unbinder {
    /**
     * @param target The view whose fields are bound
     * @param source The source of the views
     */
    public DeliveryStatusStepView_ViewBinding(DeliveryStatusStepView target, View source) {

        target.mImage = Utils.findRequiredViewAsType(
                source, R.id.step_image, "field 'mImage'", ImageView.class);

        target.mTitle = Utils.findRequiredViewAsType(
                source, R.id.step_title, "field 'mTitle'", TextView.class);

        target.mDetailHolder = Utils.findRequiredViewAsType(
                source, R.id.step_detail_holder, "field 'mDetailHolder'", ViewGroup.class);

        // mConnector is typed as a plain View, so it is looked up without a class check.
        target.mConnector = Utils.findRequiredView(
                source, R.id.step_connector, "field 'mConnector'");
}
    @Override public void unbind() { }
}
