/*
 * Fills the promotional row holder's single field with the view whose id is coupon_row, throwing
 * IllegalStateException if the row view lacks it; unbind leaves the field set.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class OrderConfirmationPromotionalItem$PromoInfoHolder_ViewBinding implements Unbinder {
  public OrderConfirmationPromotionalItem$PromoInfoHolder_ViewBinding(
      OrderConfirmationPromotionalItem.PromoInfoHolder target, View source) {
    target.mCouponRow = Utils.findRequiredView(source, R.id.coupon_row, "field 'mCouponRow'");
  }

  @Override
  public void unbind() {
  }
}
