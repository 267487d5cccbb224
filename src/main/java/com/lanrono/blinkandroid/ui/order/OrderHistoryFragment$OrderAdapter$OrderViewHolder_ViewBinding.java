package com.lanrono.blinkandroid.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.lanrono.blinkandroid.R;

/**
 * Connects the order row holder's fields to their views. Note that drugText comes from the view
 * with id name, and bottomShadow from bottom_shadow_container.
 */
public class OrderHistoryFragment$OrderAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  public OrderHistoryFragment$OrderAdapter$OrderViewHolder_ViewBinding(OrderHistoryFragment.OrderAdapter.OrderViewHolder target, View source) {
    target.drugText = c.c(source, R.id.name, "field 'drugText'", TextView.class);
    target.price = c.c(source, R.id.price, "field 'price'", TextView.class);
    target.date = c.c(source, R.id.date, "field 'date'", TextView.class);
    target.bottomShadow = c.a(source, R.id.bottom_shadow_container, "field 'bottomShadow'");
    target.bottomDivider = c.a(source, R.id.divider, "field 'bottomDivider'");
  }
}
