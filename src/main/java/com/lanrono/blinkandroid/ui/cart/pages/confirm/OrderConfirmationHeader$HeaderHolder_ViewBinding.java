/*
 * Sets the header holder's mHeader as the holder is made; the lookup fails at once if the layout
 * lacks a TextView with that id.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

/**
 * Binds the header row's text view by its layout id.
 */
public class OrderConfirmationHeader$HeaderHolder_ViewBinding implements Unbinder {
  public OrderConfirmationHeader$HeaderHolder_ViewBinding(
      OrderConfirmationHeader.HeaderHolder target, View source) {
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", TextView.class);
  }

  /**
   * Clears nothing; the holder keeps its view.
   */
  @Override
  public void unbind() {
  }
}
