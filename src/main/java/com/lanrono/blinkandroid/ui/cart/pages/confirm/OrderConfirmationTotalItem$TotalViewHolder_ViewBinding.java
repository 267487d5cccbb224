package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.widgets.CouponView;

/**
 * Binds each subtotal block field by its layout id; the holders are bound as plain Views, the rest
 * with their widget types.
 */
public class OrderConfirmationTotalItem$TotalViewHolder_ViewBinding implements Unbinder {
  public OrderConfirmationTotalItem$TotalViewHolder_ViewBinding(
      OrderConfirmationTotalItem.TotalViewHolder target, View source) {
    target.mTotalCost = c.c(source, R.id.total_cost, "field 'mTotalCost'", TextView.class);
    target.mCouponView = c.c(source, R.id.coupon_view, "field 'mCouponView'", CouponView.class);
    target.mCouponHolder = c.a(source, R.id.coupon_holder, "field 'mCouponHolder'");
    target.mWalletHolder = c.a(source, R.id.wallet_subtotal_holder, "field 'mWalletHolder'");
    target.mWalletSubTotalContribution = c.c(source, R.id.wallet_subtotal_price, "field 'mWalletSubTotalContribution'", TextView.class);
    target.mWalletText = c.c(source, R.id.wallet_text, "field 'mWalletText'", TextView.class);
    target.mVisitCouponDisclaimer = c.c(source, R.id.visit_coupon_disclaimer, "field 'mVisitCouponDisclaimer'", TextView.class);
  }

  /**
   * Nothing is released on unbind.
   */
  @Override
  public void unbind() {
  }
}
