/*
 * Displays one past order. The AccountOrder passed under key_order supplies the toolbar title, and
 * createFragment hands the same parcelable to OrderDetailFragment as its arguments.
 */
package com.lanrono.blinkandroid.activities.account;

import android.content.Intent;
import android.os.Bundle;

import com.lanrono.blinkandroid.BaseSingleFragmentActivity;
import com.lanrono.blinkandroid.db.models.AccountOrder;
import com.lanrono.blinkandroid.fragments.OrderDetailFragment;
import com.lanrono.blinkandroid.util.CommonUtil;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.widgets.GoodToolBar;

public class OrderDetailActivity extends BaseSingleFragmentActivity<OrderDetailFragment> {

    AccountOrder mOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launching intent must carry an AccountOrder under key_order, since its createdOn is
        // read right away to format the title.
        mOrder = getIntent().getParcelableExtra("key_order");

        final GoodToolBar tb = getGoodToolBar();
        tb.setTitle(CommonUtil.getFormattedDateString(mOrder.createdOn));
        tb.setBackIconEnabled(true);
        tb.setInvertColors(true);
        tb.setTitleLeft();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so each return to this screen is counted again.
        TrackingUtils.trackView("Order Detail");
    }

    @Override
    public OrderDetailFragment createFragment(Intent intent) {
        Bundle args = new Bundle();
        // The key is reused unchanged, so the fragment reads the order under the same key_order
        // name.
        args.putParcelable("key_order", intent.getParcelableExtra("key_order"));
        OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
        orderDetailFragment.setArguments(args);
        return orderDetailFragment;
    }
}
