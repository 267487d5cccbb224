/*
 * Finds the five views an order row uses by id in the inflated row and assigns them to the
 * holder's fields, throwing if any is absent.
 */
package com.lanrono.blinkandroid.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class OrderHistoryFragment$OrderAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  public OrderHistoryFragment$OrderAdapter$OrderViewHolder_ViewBinding(OrderHistoryFragment.OrderAdapter.OrderViewHolder target, View source) {
    // The view with id name is stored as drugText, which is given the order's drug list string.
    target.drugText = Utils.findRequiredViewAsType(source, R.id.name, "field 'drugText'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.bottomShadow = Utils.findRequiredView(source, R.id.bottom_shadow_container, "field 'bottomShadow'");
    target.bottomDivider = Utils.findRequiredView(source, R.id.divider, "field 'bottomDivider'");
  }

  /**
   * Keeps all five references; nothing is released.
   */
  @Override
  public void unbind() {
  }
}
