package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.b.c;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.widgets.CouponView;

/**
 * Fills every field of the cart row holder from the inflated layout; each id must exist in that
 * layout with the listed type.
 */
public class
OrderConfirmationCartItem$CartItemHolder_ViewBinding implements Unbinder {
  public OrderConfirmationCartItem$CartItemHolder_ViewBinding(
      OrderConfirmationCartItem.CartItemHolder holder, View source) {

    //noinspection unchecked
    holder.mTitle = c.c(source, R.id.title, "field 'mTitle'", TextView.class);
    holder.mDescription = c.c(source, R.id.description, "field 'mDescription'", TextView.class);
    holder.mPriceCategory = c.c(source, R.id.price_category, "field 'mPriceCategory'", TextView.class);
    holder.mFreeDelivery = c.c(source, R.id.free_delivery, "field 'mFreeDelivery'", TextView.class);
    holder.mPrice = c.c(source, R.id.price, "field 'mPrice'", TextView.class);
    holder.mCouponView = c.c(source, R.id.coupon_view, "field 'mCouponView'", CouponView.class);
    holder.mWarningWrapper = c.c(source, R.id.warning_view, "field 'mWarningWrapper'", ViewGroup.class);
    holder.mWarningMessage = c.c(source, R.id.warning_text, "field 'mWarningMessage'", TextView.class);
    // The divider is looked up as a plain View, so no type check applies to it.
    holder.mDivider = c.a(source, R.id.medication_divider, "field 'mDivider'");
    holder.mConsultationGroup = c.c(source, R.id.consultation_group, "field 'mConsultationGroup'", Group.class);
    holder.mConsultationPrice = c.c(source, R.id.consultation_price, "field 'mConsultationPrice'", TextView.class);
  }

  /**
   * Nothing to release, since the holder keeps its view references.
   */
  @Override
  public void unbind() {}
}
