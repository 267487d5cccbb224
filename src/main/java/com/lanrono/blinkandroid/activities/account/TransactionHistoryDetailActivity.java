/*
 * Shows the details of one purchase. getIntent builds the launch intent carrying the purchase id,
 * and createFragment moves that id into TransactionHistoryDetailFragment's arguments under
 * extra_id.
 */
package com.lanrono.blinkandroid.activities.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrono.blinkandroid.BaseSingleFragmentActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.models.AccountPurchase;
import com.lanrono.blinkandroid.fragments.TransactionHistoryDetailFragment;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.widgets.GoodToolBar;

public class TransactionHistoryDetailActivity extends BaseSingleFragmentActivity<TransactionHistoryDetailFragment> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final GoodToolBar tb = getGoodToolBar();
        tb.setInvertColors(true);
        tb.setTitle(R.string.transaction_history_detail);
        tb.setBackIconEnabled(true);
        tb.setTitleLeft();
    }

    /**
     * This static factory takes parameters, unlike Activity's no-argument getIntent(), which it
     * does not replace. The purchase id is stored as the intent's action rather than as an extra.
     * Callers must launch through this method for createFragment to find the id.
     */
    public static Intent getIntent(Context context, AccountPurchase accountPurchase) {
        Intent intent = new Intent(context, TransactionHistoryDetailActivity.class);
        intent.setAction(accountPurchase.purchaseId);
        return intent;
    }

    @Override
    public TransactionHistoryDetailFragment createFragment(Intent intent) {
        Bundle args = new Bundle();
        // Reads back the purchase id that getIntent stored in the action.
        args.putString("extra_id", intent.getAction());
        TransactionHistoryDetailFragment transactionHistoryDetailFragment = new TransactionHistoryDetailFragment();
        transactionHistoryDetailFragment.setArguments(args);
        return transactionHistoryDetailFragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counted on each resume, including returns from other screens.
        TrackingUtils.trackView("Transaction History Details");
    }
}
