/*
 * Hosts TransactionHistoryFragment under a toolbar titled with the transaction_history string,
 * with a back icon, inverted colors and a left-aligned title.
 */
package com.lanrono.blinkandroid.activities.account;

import android.content.Intent;
import android.os.Bundle;

import com.lanrono.blinkandroid.BaseSingleFragmentActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.fragments.TransactionHistoryFragment;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.widgets.GoodToolBar;

public class TransactionHistoryActivity extends BaseSingleFragmentActivity<TransactionHistoryFragment> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final GoodToolBar tb = getGoodToolBar();
        tb.setTitle(R.string.transaction_history);
        tb.setBackIconEnabled(true);
        tb.setInvertColors(true);
        tb.setTitleLeft();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recorded in onResume, so every return to this screen is counted, not only the first time
        // it opens.
        TrackingUtils.trackView("Transaction History");
    }

    @Override
    public TransactionHistoryFragment createFragment(Intent intent) {
        // The intent is ignored, and the fragment gets no arguments.
        return new TransactionHistoryFragment();
    }
}
