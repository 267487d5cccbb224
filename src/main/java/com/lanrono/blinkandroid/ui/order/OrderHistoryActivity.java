/*
 * Shows the order history list as this screen's single fragment, sets the toolbar title, and
 * records an analytics screen view on each resume.
 */
package com.lanrono.blinkandroid.ui.order;

import android.content.Intent;
import android.os.Bundle;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseSingleFragmentActivity;

public class OrderHistoryActivity extends BaseSingleFragmentActivity<OrderHistoryFragment> {
  /**
   * Ignores the intent, because the fragment takes no arguments.
   */
  @Override public OrderHistoryFragment createFragment(Intent intent) {
    return new OrderHistoryFragment();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setToolbarTitle(R.string.order_history);
  }

  @Override protected void onResume() {
    super.onResume();
    BlinkApplication.getAnalytics().trackScreen("Orders");

  }
}
