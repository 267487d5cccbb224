/*
 * Hosts OrderHistoryFragment under a toolbar titled with the order_history string, with a back
 * icon, inverted colors and a left-aligned title.
 */
package com.lanrono.blinkandroid.activities.account;

import android.content.Intent;
import android.os.Bundle;

import com.lanrono.blinkandroid.BaseSingleFragmentActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.fragments.OrderHistoryFragment;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.widgets.GoodToolBar;

public class OrderHistoryActivity extends BaseSingleFragmentActivity<OrderHistoryFragment> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final GoodToolBar tb = getGoodToolBar();
        tb.setTitle(R.string.order_history);
        tb.setBackIconEnabled(true);
        tb.setInvertColors(true);
        tb.setTitleLeft();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recorded in onResume, so each time the screen comes back into view is counted, not only
        // the first display.
        TrackingUtils.trackView("Order History");
    }

    @Override
    public OrderHistoryFragment createFragment(Intent intent) {
        // Nothing is read from the intent, and the fragment is created without arguments.
        return new OrderHistoryFragment();
    }
}
