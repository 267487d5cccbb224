/*
 * Wires each of the legacy price card's sixteen bound fields to its child view by id inside the
 * source view; ButterKnife.bind(this) passes the card itself as the source. Plain View fields use
 * findRequiredView, and typed ones use findRequiredViewAsType, which also checks the class. A
 * missing id or wrong type throws with the field name in the message. The price_wrapper_smart id
 * feeds mPriceWrapperLocal, which serves both the local and the quick-save styles.
 */
package com.lanrono.blinkandroid.widgets.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class BlinkMedicationPriceViewLegacy_ViewBinding implements Unbinder {
  public BlinkMedicationPriceViewLegacy_ViewBinding(BlinkMedicationPriceViewLegacy target, View source) {
    target.mRibbon = Utils.findRequiredViewAsType(source, R.id.ribbon_smart_deal, "field 'mRibbon'", ImageView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceView'", TextView.class);
    target.mPriceType = Utils.findRequiredViewAsType(source, R.id.price_type, "field 'mPriceType'", TextView.class);
    target.mSaveUpTo = Utils.findRequiredViewAsType(source, R.id.price_save_up_to, "field 'mSaveUpTo'", TextView.class);
    target.mParticipatingPharmacies = Utils.findRequiredViewAsType(source, R.id.participating_pharmacies, "field 'mParticipatingPharmacies'", TextView.class);
    // The change-zip wrapper is only shown, hidden and clicked, so it needs no specific type.
    target.mChangeZipWrapper = Utils.findRequiredView(source, R.id.change_zip_wrapper, "field 'mChangeZipWrapper'");
    target.mNotInZip = Utils.findRequiredViewAsType(source, R.id.not_in_zip, "field 'mNotInZip'", TextView.class);
    target.mPharmacyWrapper = Utils.findRequiredView(source, R.id.wrapper_pharmacy, "field 'mPharmacyWrapper'");
    target.mPharmacyName = Utils.findRequiredViewAsType(source, R.id.pharmacy_name, "field 'mPharmacyName'", TextView.class);
    target.mPharmacyAddress = Utils.findRequiredViewAsType(source, R.id.pharmacy_address, "field 'mPharmacyAddress'", TextView.class);
    target.mPriceWrapperEdlp = Utils.findRequiredView(source, R.id.price_wrapper_edlp, "field 'mPriceWrapperEdlp'");
    target.mPriceWrapperLocal = Utils.findRequiredView(source, R.id.price_wrapper_smart, "field 'mPriceWrapperLocal'");
    target.mPriceWrapperDelivery = Utils.findRequiredView(source, R.id.price_wrapper_delivery, "field 'mPriceWrapperDelivery'");
    target.mDeliveryPharmacyInfo = Utils.findRequiredViewAsType(source, R.id.delivery_pharmacy_info, "field 'mDeliveryPharmacyInfo'", TextView.class);
    target.mTeamWillTransfer = Utils.findRequiredViewAsType(source, R.id.delivery_pharmacy_team_will_transfer, "field 'mTeamWillTransfer'", TextView.class);
    target.mAddToCart = Utils.findRequiredViewAsType(source, R.id.add_to_cart, "field 'mAddToCart'", Button.class);
  }

  /**
   * Does nothing, so the card's fields stay pointed at its children.
   */
  @Override public void unbind() { }
}
