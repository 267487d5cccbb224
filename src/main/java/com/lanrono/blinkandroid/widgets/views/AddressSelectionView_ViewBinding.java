/*
 * Wires AddressSelectionView's radio button and address text to the views with ids selected_option
 * and address_text inside the source view. If either is missing or has the wrong type, ButterKnife
 * throws, naming the field.
 */
package com.lanrono.blinkandroid.widgets.views;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public final class AddressSelectionView_ViewBinding implements Unbinder {
  public AddressSelectionView_ViewBinding(AddressSelectionView target, View source) {
    target.selectedOption = Utils.findRequiredViewAsType(source, R.id.selected_option, "field 'selectedOption'", RadioButton.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressView'", TextView.class);
  }

  @Override public void unbind() { }
}
