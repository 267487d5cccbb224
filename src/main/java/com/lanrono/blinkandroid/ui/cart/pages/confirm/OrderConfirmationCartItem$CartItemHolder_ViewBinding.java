/*
 * Looks up each view of a cart row by id in the source view and stores it in the matching
 * CartItemHolder field, cast to that field's type. Butter Knife's findRequiredView calls throw if
 * an id is missing from the layout, and the quoted field name goes into that error, so the layout
 * inflated for this holder must contain every id listed here.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.widgets.CouponView;

public class
OrderConfirmationCartItem$CartItemHolder_ViewBinding implements Unbinder {
  /**
   * Given the holder and the row's root view, assigns all eleven fields, so each one is non-null
   * once this constructor returns.
   */
  public OrderConfirmationCartItem$CartItemHolder_ViewBinding(
      OrderConfirmationCartItem.CartItemHolder holder, View source) {

    //noinspection unchecked
    holder.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    holder.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    holder.mPriceCategory = Utils.findRequiredViewAsType(source, R.id.price_category, "field 'mPriceCategory'", TextView.class);
    holder.mFreeDelivery = Utils.findRequiredViewAsType(source, R.id.free_delivery, "field 'mFreeDelivery'", TextView.class);
    holder.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    holder.mCouponView = Utils.findRequiredViewAsType(source, R.id.coupon_view, "field 'mCouponView'", CouponView.class);
    holder.mWarningWrapper = Utils.findRequiredViewAsType(source, R.id.warning_view, "field 'mWarningWrapper'", ViewGroup.class);
    holder.mWarningMessage = Utils.findRequiredViewAsType(source, R.id.warning_text, "field 'mWarningMessage'", TextView.class);
    // mDivider is kept as a plain View, so findRequiredView is used with no cast.
    holder.mDivider = Utils.findRequiredView(source, R.id.medication_divider, "field 'mDivider'");
    holder.mConsultationGroup = Utils.findRequiredViewAsType(source, R.id.consultation_group, "field 'mConsultationGroup'", Group.class);
    holder.mConsultationPrice = Utils.findRequiredViewAsType(source, R.id.consultation_price, "field 'mConsultationPrice'", TextView.class);
  }

  /**
   * unbind leaves the holder's fields pointing at their views.
   */
  @Override
  public void unbind() {}
}
