/*
 * Hosts an OrderDetailFragment for one order whose id arrives as an intent extra. The id is
 * forwarded to the fragment as an argument, used to load the order for the toolbar title, and used
 * to request a fresh copy of the order from the server. Screen views are reported to analytics
 * each time the activity resumes.
 */
package com.lanrono.blinkandroid.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.model.entity.Order;
import com.lanrono.blinkandroid.util.KeyboardUtils;
import com.lanrono.blinkandroid.util.ErrorMessages;
import com.lanrono.blinkandroid.ui.base.BaseSingleFragmentActivity;

public class OrderDetailActivity extends BaseSingleFragmentActivity<OrderDetailFragment> {

  /**
   * Only the order id extra is copied into the fragment's arguments; any other intent extras stay
   * with the activity.
   */
  @Override public OrderDetailFragment createFragment(Intent intent) {
    Bundle args = new Bundle();
    args.putString(OrderDetailFragment.KEY_ORDER, intent.getStringExtra(OrderDetailFragment.KEY_ORDER));
    OrderDetailFragment fragment = new OrderDetailFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    String orderId = getIntent().getStringExtra(OrderDetailFragment.KEY_ORDER);

    // The first callback sets the title from the loaded order; the second, given an error,
    // finishes the activity, so a missing order closes the screen.
    OrderDataLoader.loadOrder(OrderContext.current(), orderId)
        .a(this::showOrder, e -> finish());

    // Refreshes the order separately; a failure shows a toast and leaves the stored order shown.
    OrderUpdater.updateOrder(orderId)
        .a(order -> timber.log.Timber.d("onCreate(): Updated order: %s", order),
            e -> {
          Toast.makeText(this, ErrorMessages.message(e), Toast.LENGTH_SHORT).show();
        });

    // The fixed title is set right after both requests are started; showOrder later replaces the
    // title string once the order has loaded.
    setToolbarTitle(R.string.order_details);
  }

  @Override protected void onResume() {
    super.onResume();
    // This runs on every resume, so returning from another screen counts as another view of this
    // screen.
    BlinkApplication.analytics().trackScreen("Order Detail");
  }

  /**
   * Only the patient name is used, formatted by KeyboardUtils.formatOrderTitle.
   */
  private void showOrder(Order order) {
    setTitleString(KeyboardUtils.formatOrderTitle(order.getPatientName()));
  }
}
