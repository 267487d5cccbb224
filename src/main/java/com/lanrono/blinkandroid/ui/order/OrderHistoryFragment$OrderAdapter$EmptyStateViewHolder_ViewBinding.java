/*
 * Finds the empty-state row's search link by id and stores it in its holder; findRequiredView
 * throws if the row layout lacks it.
 */
package com.lanrono.blinkandroid.ui.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class OrderHistoryFragment$OrderAdapter$EmptyStateViewHolder_ViewBinding implements Unbinder {
  public OrderHistoryFragment$OrderAdapter$EmptyStateViewHolder_ViewBinding(OrderHistoryFragment.OrderAdapter.EmptyStateViewHolder target,
      View source) {
    target.searchLink = Utils.findRequiredView(source, R.id.search_link, "field 'searchLink'");
  }

  /**
   * Leaves the field set; nothing is cleared.
   */
  @Override
  public void unbind() {
  }
}
