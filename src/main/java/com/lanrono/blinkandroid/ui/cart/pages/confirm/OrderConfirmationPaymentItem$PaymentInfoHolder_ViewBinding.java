/*
 * Finds the card text, card brand image and payment method row by id and stores them in the
 * holder; each lookup throws if its id is missing, and unbind clears nothing.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class
OrderConfirmationPaymentItem$PaymentInfoHolder_ViewBinding implements Unbinder {
  public OrderConfirmationPaymentItem$PaymentInfoHolder_ViewBinding(
      OrderConfirmationPaymentItem.PaymentInfoHolder holder, View source) {

    //noinspection unchecked
    holder.mCardText = Utils.findRequiredViewAsType(source, R.id.card_info, "field 'mCardText'", TextView.class);
    holder.mCardImage = Utils.findRequiredViewAsType(source, R.id.credit_card_image, "field 'mCardImage'", ImageView.class);
    holder.mPaymentRow = Utils.findRequiredView(source, R.id.payment_method_row, "field 'mPaymentRow'");
  }

  @Override
  public void unbind() {}
}
