/*
 * Finds the card number, expiry date and CVC fields of the payment entry row, each cast to its
 * Stripe view type, plus the camera button, and stores them in the holder. A missing id makes the
 * lookup throw, naming the field; unbind clears nothing.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.ExpiryDateEditText;
import com.stripe.android.view.StripeEditText;

public class
OrderConfirmationPaymentEntryItem$PaymentEntryHolder_ViewBinding implements Unbinder {
  public OrderConfirmationPaymentEntryItem$PaymentEntryHolder_ViewBinding(
      OrderConfirmationPaymentEntryItem.PaymentEntryHolder holder, View source) {

    //noinspection unchecked
    holder.mCardText = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'mCardText'", CardNumberEditText.class);
    holder.mExpDateText = Utils.findRequiredViewAsType(source, R.id.exp_date, "field 'mExpDateText'", ExpiryDateEditText.class);
    holder.mCvcText = Utils.findRequiredViewAsType(source, R.id.cvc, "field 'mCvcText'", StripeEditText.class);
    holder.mCameraButton = Utils.findRequiredView(source, R.id.camera_button, "field 'mCameraButton'");
  }

  @Override
  public void unbind() {}
}
