/*
 * Wires each view field of a PostPurchasePage to the view with the matching id inside the given
 * root view, after the base wizard binding has run. Each lookup uses ButterKnife's required-view
 * helpers, which throw if the id is absent from the layout. The AsType variants also cast to the
 * field's declared type, so a layout change that drops or retypes one of these views fails at
 * binding rather than later.
 */
package com.lanrono.blinkandroid.ui.cart.pages;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage_ViewBinding;
import com.lanrono.blinkandroid.ui.cart.pages.status.PostPurchaseConsultationView;
import com.lanrono.blinkandroid.ui.cart.pages.status.PostPurchaseView;

public class PostPurchasePage_ViewBinding extends BaseWizardPage_ViewBinding {

    public PostPurchasePage_ViewBinding(PostPurchasePage postPurchasePage, View view) {
        super(postPurchasePage, view);
        // The quoted field name is used only to build the error message if the lookup fails.
        postPurchasePage.mPostPurchaseView = Utils.findRequiredViewAsType(view, R.id.post_purchase_data, "field 'mPostPurchaseView'", PostPurchaseView.class);
        postPurchasePage.mPostPurchaseConsultationView = Utils.findRequiredViewAsType(view, R.id.post_purchase_consultation, "field 'mPostPurchaseConsultationView'", PostPurchaseConsultationView.class);
        postPurchasePage.mManualTransferHeader = Utils.findRequiredViewAsType(view, R.id.post_purchase_manual_transfer_wrapper, "field 'mManualTransferHeader'", ViewGroup.class);
        postPurchasePage.mPurchaseComplete = Utils.findRequiredViewAsType(view, R.id.purchase_complete_header, "field 'mPurchaseComplete'", TextView.class);
        // These three fields are bound as plain View with no cast, so any widget type may carry
        // these ids.
        postPurchasePage.mSendTracking = Utils.findRequiredView(view, R.id.send_tracking_after_receive_rx, "field 'mSendTracking'");
        postPurchasePage.mCallUsView = Utils.findRequiredView(view, R.id.call_us_wrapper, "field 'mCallUsView'");
        postPurchasePage.mEmailUsView = Utils.findRequiredView(view, R.id.email_us_wrapper, "field 'mEmailUsView'");
        postPurchasePage.mDeliveryWrapper = Utils.findRequiredViewAsType(view, R.id.delivery_post_purchase_wrapper, "field 'mDeliveryWrapper'", ViewGroup.class);
    }
}
