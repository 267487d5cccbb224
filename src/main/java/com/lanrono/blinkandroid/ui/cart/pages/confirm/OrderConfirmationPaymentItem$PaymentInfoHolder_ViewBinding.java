package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.lanrono.blinkandroid.R;

/**
 * Binds the card text, brand image and clickable row of the saved payment row.
 */
public class
OrderConfirmationPaymentItem$PaymentInfoHolder_ViewBinding implements Unbinder {
  public OrderConfirmationPaymentItem$PaymentInfoHolder_ViewBinding(
      OrderConfirmationPaymentItem.PaymentInfoHolder holder, View source) {

    //noinspection unchecked
    holder.mCardText = c.c(source, R.id.card_info, "field 'mCardText'", TextView.class);
    holder.mCardImage = c.c(source, R.id.credit_card_image, "field 'mCardImage'", ImageView.class);
    holder.mPaymentRow = c.a(source, R.id.payment_method_row, "field 'mPaymentRow'");
  }

  /**
   * Nothing to release, since the holder keeps its view references.
   */
  @Override
  public void unbind() {}
}
