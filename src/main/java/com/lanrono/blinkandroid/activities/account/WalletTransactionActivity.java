/*
 * Shows the signed-in account's wallet balance and a list of its wallet transactions. onCreate
 * shows the cached balance when the account has one, and otherwise asks the account component to
 * fetch the wallet. It also starts a database load of transactions, with an empty adapter already
 * attached. Results come back through the two onEventMainThread handlers, which update the balance
 * text or hand the list to the adapter. The adapter then shows a zero-state panel with an email
 * link when the list is null or empty.
 */
package com.lanrono.blinkandroid.activities.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.models.WalletTransaction;
import com.lanrono.blinkandroid.service.components.db.DatabaseComponent;
import com.lanrono.blinkandroid.service.components.db.wallet.GetWalletTransactionsFromDbServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.GetWalletForAccountServiceAction;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.util.log.SLog;
import com.lanrono.blinkandroid.widgets.GoodToolBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WalletTransactionActivity extends BaseActivity {

    RecyclerView mRecyclerView;

    TextView walletBalance;
    WalletTransactionAdapter mAdapter;

    /**
     * Lint is silenced because this calls the three-argument super.onCreate, which takes the
     * layout, rather than the one-argument platform overload.
     */
    @SuppressLint("MissingSuperCall")
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_wallet_transaction, false);
        // Registration happens before the wallet and transaction requests below are sent, so their
        // result events can reach the handlers in this class.
        mAppSessionListener.register(this);
        Account account = getBlinkAccount();
        walletBalance = (TextView) findViewById(R.id.wallet_balance);
        // A cached balance is shown at once; when it is null, the fetch result later arrives in
        // the GetWalletForAccountEvent handler, which fills in the text.
        if (account.currentBalance != null) walletBalance.setText(account.currentBalance);
        else {
            SLog.w("currentBalance was null...");
            ManageAccountComponent.PROFILE.getWalletForAccount(mAppController);
        }
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data, which getItemCount treats as zero rows, so the list
        // is empty until swapData runs.
        mAdapter = new WalletTransactionAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // The loaded rows arrive through the GetWalletTransactionsFromDbEvent handler below.
        DatabaseComponent.ACCOUNT_PURCHASES.getAllWalletTransactionsFromDb(mAppController);
        GoodToolBar tb = getGoodToolBar();
        tb.setTitle(R.string.wallet_activity);
        tb.setBackIconEnabled(true);
        tb.setInvertColors(true);
        tb.setTitleLeft();
    }

    /**
     * Toggles the empty-list panel: showing it hides the list and wires the email link, while
     * hiding it removes the panel and clears the link's listener.
     */
    void showZeroState(boolean show) {
        if (show) {
            mRecyclerView.setVisibility(View.GONE);
            findViewById(R.id.zero_state).setVisibility(View.VISIBLE);
            findViewById(R.id.wallet_email).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    TrackingUtils.trackEvent("Wallet Activity Email Clicked");
                    // ACTION_SENDTO with a mailto URI limits the chooser to apps that can send
                    // email.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                            Uri.fromParts("mailto", "info@company.example", null));
                    startActivity(Intent.createChooser(emailIntent,
                            getString(R.string.send_email_intent_chooser)));
                }
            });
        } else {
            findViewById(R.id.zero_state).setVisibility(View.GONE);
            findViewById(R.id.wallet_email).setOnClickListener(null);
        }
    }

    @Override protected void onResume() {
        super.onResume();
        TrackingUtils.trackView("Wallet");
    }

    public void onEventMainThread(GetWalletTransactionsFromDbServiceAction.GetWalletTransactionsFromDbEvent event) {
        SLog.i("GetWalletTransactionsFromDbEvent");
        // swapData also decides whether the zero-state panel is shown, based on the new list.
        mAdapter.swapData(event.walletTransactions);
    }

    public void onEventMainThread(GetWalletForAccountServiceAction.GetWalletForAccountEvent event) {
        SLog.i("GetWalletForAccountEvent: {} {}", event.account.currentBalance, event.account.availableBalance);
        Account account = getBlinkAccount();
        // The text is read back from getBlinkAccount rather than from event.account; the event's
        // own balances are only logged.
        walletBalance.setText(account.currentBalance);
    }

    /**
     * Binds wallet transactions to rows, showing a signed, colored amount, the message and a
     * reformatted date.
     */
    private class WalletTransactionAdapter extends RecyclerView.Adapter<WalletTransactionAdapter.ViewHolder> {

        List<WalletTransaction> mData;
        /**
         * mParser reads timestamps in the year-month-dayThour:minute:second form using US rules,
         * and mFormatter writes them as month/day/year in the device locale.
         */
        private SimpleDateFormat mParser, mFormatter;

        public WalletTransactionAdapter(List<WalletTransaction> walletTransactions) {
            mData = walletTransactions;
            mParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            mFormatter = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        }

        /**
         * Replaces the whole list and redraws every row; a null or zero-size list turns on the
         * zero-state panel.
         */
        public void swapData(List<WalletTransaction> data) {
            mData = data;
            notifyDataSetChanged();
            showZeroState(data == null || data.size() == 0);
        }

        @Override public void onBindViewHolder(ViewHolder holder, final int position) {
            WalletTransaction transaction = mData.get(position);
            // Credits get a green "+ " prefix and debits a black "- " prefix, so an amount of 5.00
            // shows as "+ 5.00" or "- 5.00".
            switch (transaction.getOperationType()) {
                case CREDIT:
                    holder.amount.setTextColor(getResources().getColor(R.color.bk_green));
                    holder.amount.setText("+ " + transaction.amount);
                    break;
                case DEBIT:
                    holder.amount.setTextColor(getResources().getColor(R.color.bk_black));
                    holder.amount.setText("- " + transaction.amount);
                    break;
            }
            holder.message.setText(transaction.message);
            // A missing createOn shows today's date, while an unparsable one leaves date null so
            // the raw string is shown as it is.
            Date date = null;
            if (transaction.createOn != null) {
                try {
                    date = mParser.parse(transaction.createOn);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                date = new Date();
            }
            holder.date.setText(date != null ? mFormatter.format(date) : transaction.createOn);
        }

        @Override public int getItemCount() {
            // A null list, as set by the constructor, counts as zero rows.
            return mData == null ? 0 : mData.size();
        }

        @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_wallet_transaction, parent, false);
            return new ViewHolder(v);
        }

        /**
         * Holds the row's child views, looked up once when the row is created so binding does not
         * search for them again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            View itemContainer;
            TextView message;
            TextView amount;
            TextView date;

            public ViewHolder(View view) {
                super(view);
                itemContainer = view;
                message = (TextView) view.findViewById(R.id.transaction_name);
                amount = (TextView) view.findViewById(R.id.transaction_amount);
                date = (TextView) view.findViewById(R.id.transaction_date);
            }

        }
    }

}
