/*
 * Looks up fifteen child views of a BlinkMedicationPriceView by id in the source view and stores
 * each one in the target field named in the message string. Typed fields go through
 * findRequiredViewAsType, which checks the view's class, while mCloseDetails and mDivider go
 * through findRequiredView and accept any View. Either call throws when the id is absent, naming
 * the field. Some ids are the same as the legacy card's (price, participating_pharmacies,
 * add_to_cart), so each layout must define its own copy of them.
 */
package com.lanrono.blinkandroid.widgets.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public final class BlinkMedicationPriceView_ViewBinding implements Unbinder {
  public BlinkMedicationPriceView_ViewBinding(BlinkMedicationPriceView target, View source) {
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceView'", TextView.class);
    target.mEstCashPriceView = Utils.findRequiredViewAsType(source, R.id.est_cash_price, "field 'mEstCashPriceView'", TextView.class);
    target.mPricematchGuaranteeView = Utils.findRequiredViewAsType(source, R.id.price_match_guarantee, "field 'mPricematchGuaranteeView'", TextView.class);
    target.mPharmacyIcon = Utils.findRequiredViewAsType(source, R.id.pharmacy_icon, "field 'mPharmacyIcon'", ImageView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.pharmacy_header, "field 'mHeaderView'", TextView.class);
    target.mDetailView = Utils.findRequiredViewAsType(source, R.id.pharmacy_detail, "field 'mDetailView'", TextView.class);
    target.mDeliveryDisclaimer = Utils.findRequiredViewAsType(source, R.id.home_delivery_disclaimer, "field 'mDeliveryDisclaimer'", TextView.class);
    target.mHomeDeliveryUnavailable = Utils.findRequiredViewAsType(source, R.id.home_delivery_unavailable, "field 'mHomeDeliveryUnavailable'", TextView.class);
    target.mSmartDealBanner = Utils.findRequiredViewAsType(source, R.id.smart_deal_banner, "field 'mSmartDealBanner'", TextView.class);
    target.mParticipatingPharmacies = Utils.findRequiredViewAsType(source, R.id.participating_pharmacies, "field 'mParticipatingPharmacies'", TextView.class);
    target.mAddToCart = Utils.findRequiredViewAsType(source, R.id.add_to_cart, "field 'mAddToCart'", Button.class);
    target.mShowDetails = Utils.findRequiredViewAsType(source, R.id.show_details, "field 'mShowDetails'", Button.class);
    target.mCloseDetails = Utils.findRequiredView(source, R.id.close_details, "field 'mCloseDetails'");
    // mTransferDetails only needs to be a ViewGroup, so any container in that slot passes the type
    // check.
    target.mTransferDetails = Utils.findRequiredViewAsType(source, R.id.transfer_details, "field 'mTransferDetails'", ViewGroup.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  /**
   * Does nothing; the bound fields stay set.
   */
  @Override public void unbind() { }
}
