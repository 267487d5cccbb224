/*
 * Fills the consent row holder's text view and check box by id from the row view; a missing id or
 * a view of another type makes the lookup throw IllegalStateException naming the field, and unbind
 * clears nothing.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class OrderConfirmationReimbursementConsentItem$ConsentHolder_ViewBinding implements Unbinder {
  public OrderConfirmationReimbursementConsentItem$ConsentHolder_ViewBinding(
      OrderConfirmationReimbursementConsentItem.ConsentHolder target, View source) {
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
  }
}
