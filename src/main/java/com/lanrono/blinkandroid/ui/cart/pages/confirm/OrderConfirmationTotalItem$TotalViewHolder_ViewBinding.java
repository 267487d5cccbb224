/*
 * Looks up by id each of the seven views the order total row shows, from the total through the
 * coupon and wallet rows to the disclaimer, and stores them on the holder so binding needs no
 * further lookups.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.widgets.CouponView;

public class OrderConfirmationTotalItem$TotalViewHolder_ViewBinding implements Unbinder {
  public OrderConfirmationTotalItem$TotalViewHolder_ViewBinding(
      OrderConfirmationTotalItem.TotalViewHolder target, View source) {
    target.mTotalCost = Utils.findRequiredViewAsType(source, R.id.total_cost, "field 'mTotalCost'", TextView.class);
    target.mCouponView = Utils.findRequiredViewAsType(source, R.id.coupon_view, "field 'mCouponView'", CouponView.class);
    // The two holder views are looked up as plain View because binding only toggles their
    // visibility; like every lookup here, a missing id throws IllegalStateException naming the
    // field.
    target.mCouponHolder = Utils.findRequiredView(source, R.id.coupon_holder, "field 'mCouponHolder'");
    target.mWalletHolder = Utils.findRequiredView(source, R.id.wallet_subtotal_holder, "field 'mWalletHolder'");
    target.mWalletSubTotalContribution = Utils.findRequiredViewAsType(source, R.id.wallet_subtotal_price, "field 'mWalletSubTotalContribution'", TextView.class);
    target.mWalletText = Utils.findRequiredViewAsType(source, R.id.wallet_text, "field 'mWalletText'", TextView.class);
    target.mVisitCouponDisclaimer = Utils.findRequiredViewAsType(source, R.id.visit_coupon_disclaimer, "field 'mVisitCouponDisclaimer'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
