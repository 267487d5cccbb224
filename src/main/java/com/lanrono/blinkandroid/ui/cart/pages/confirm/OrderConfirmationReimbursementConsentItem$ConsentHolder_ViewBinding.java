package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.lanrono.blinkandroid.R;

/**
 * Binds the consent text view and checkbox by their layout ids.
 */
public class OrderConfirmationReimbursementConsentItem$ConsentHolder_ViewBinding implements Unbinder {
  public OrderConfirmationReimbursementConsentItem$ConsentHolder_ViewBinding(
      OrderConfirmationReimbursementConsentItem.ConsentHolder target, View source) {
    target.mText = c.c(source, R.id.text, "field 'mText'", TextView.class);
    target.mCheckBox = c.c(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
  }

  /**
   * Nothing is released on unbind.
   */
  @Override
  public void unbind() {
  }
}
