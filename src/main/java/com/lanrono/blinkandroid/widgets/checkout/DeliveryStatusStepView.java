/*
 * Holds one step row with an icon, title, connector and detail holder, whose fields are filled by
 * DeliveryStatusStepView_ViewBinding; setStatus shows the drawable tied to a StepStatus constant
 * and setTitle sets the title text.
 */
package com.lanrono.blinkandroid.widgets.checkout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;

public class DeliveryStatusStepView extends ConstraintLayout {
    //region Views

    @BindView(R.id.step_detail_holder)
    ViewGroup mDetailHolder;

    @BindView(R.id.step_image)
    ImageView mImage;

    @BindView(R.id.step_connector)
    View mConnector;

    @BindView(R.id.step_title)
    TextView mTitle;

    //endregion

    //region Methods

    private void setStatus(StepStatus status) {
        mImage.setImageResource(status.mIconRes);
    }

    private void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Does not inflate or bind, so the view fields stay null unless a binding is built for this
     * instance.
     */
    protected DeliveryStatusStepView() {
        super(null);
    }

    //endregion

    //region Enums

    public enum StepStatus {
        not_started(R.drawable.ic_orderstatus_incomplete),
        current(R.drawable.ic_orderstatus_inprogress),
        completed(R.drawable.ic_orderstatus_done);

        /**
         * Drawable resource id that setStatus passes to mImage.setImageResource.
         */
        int mIconRes;

        StepStatus(int iconRes) {
            mIconRes = iconRes;
        }
    }

    //endregion
}
