/*
 * Shows the current account's wallet balance and a list of its transactions. onCreate resolves the
 * account and fills the balance from the stored account summary or, failing that, from an API
 * fetch. It then attaches WalletTransactionAdapter and feeds it the stored transactions. Whenever
 * transactions arrive, the adapter refreshes the list and switches between the list and the
 * zero-state view through setZeroStateVisible.
 */
package com.lanrono.blinkandroid.ui.wallet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.model.entity.Account;
import com.lanrono.blinkandroid.db.model.entity.AccountSummary;
import com.lanrono.blinkandroid.db.model.entity.Balance;
import com.lanrono.blinkandroid.db.model.entity.Transaction;
import com.lanrono.blinkandroid.util.DateFormatter;
import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.ui.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class WalletTransactionActivity extends BaseActivity {

  @BindView
  RecyclerView mRecyclerView;

  @BindView
  TextView mWalletBalance;

  @BindView
  View mZeroState;

  WalletTransactionAdapter adapter;

  /**
   * A null balance is ignored, so the text keeps whatever it showed before.
   */
  private void showBalance(Balance balance) {
    if (balance != null) {
      mWalletBalance.setText(balance.getFormatted());
    }
  }

  /**
   * Hiding the zero state makes the list visible again; showing it hides mRecyclerView.
   */
  void setZeroStateVisible(boolean visible) {
    mRecyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
    mZeroState.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  @SuppressLint("MissingSuperCall")
  protected void onCreate(Bundle savedInstanceState) {
    // This call replaces super.onCreate, which is why the lint check is suppressed. It is called
    // with the activity_wallet_transaction layout before any bound view is used.
    super.onCreateWithLayout(savedInstanceState, R.layout.activity_wallet_transaction, false);
    // Injection runs before dataStore and apiClient are used below.
    activityComponent.inject(this);

    Account account = getCurrentAccount();
    // Without an account the screen closes at once, and none of the balance or list setup happens.
    if (account == null) {
      finish();
      return;
    }

    String account_id = account.getId();

    // account.currentBalance
    AccountSummary accountSummary = dataStore.getAccountSummary(account_id);
    // The stored balance is used when present. Otherwise the API is asked, and the balance is
    // filled in when that summary arrives.
    if (accountSummary != null && accountSummary.getCurrentBalance() != null) {
      showBalance(accountSummary.getCurrentBalance());
    } else {
      Timber.d("account.currentBalance was null...");
      apiClient.fetchAccountSummary(account_id).subscribe(as -> {
        showBalance(as.getCurrentBalance());
      });
    }

    // The adapter starts with a null list, so getItemCount reports 0 and the list stays empty
    // until transactions are delivered.
    adapter = new WalletTransactionAdapter(null);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(adapter);
    // Each emission replaces the whole list and updates the zero state.
    dataStore.getTransactions(account_id).subscribe(transactions -> {
      adapter.setTransactions(transactions);
    });

    setToolbarTitle(R.string.wallet_activity);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // A screen view named Wallet is reported every time the activity resumes, not only on
    // creation.
    BlinkApplication.getTracker().trackScreen("Wallet");
  }

  class WalletTransactionAdapter extends RecyclerView.Adapter<WalletTransactionAdapter.ViewHolder> {

    List<Transaction> transactions;

    public WalletTransactionAdapter(List<Transaction> transactions) {
      this.transactions = transactions;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
      LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
      View view = layoutInflater.inflate(R.layout.list_item_wallet_transaction, parent, false);
      return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
      Transaction transaction = transactions.get(position);

      // Credits show in green with a plus sign and debits in black with a minus sign; for example,
      // a credit whose formatted amount is X reads "+ X". Any other type leaves the amount view's
      // text and color as they were.
      switch (transaction.getType()) {
        case credit:
          holder.amount.setTextColor(getResources().getColor(R.color.bk_green));
          holder.amount.setText("+ " + transaction.getAmount().getFormatted());
          break;
        case debit:
          holder.amount.setTextColor(getResources().getColor(R.color.bk_black));
          holder.amount.setText("- " + transaction.getAmount().getFormatted());
          break;
        default:
          break;
      }

      holder.message.setText(transaction.getMessage());
      Date createdDate;
      // A missing creation time falls back to the current time, so such a row shows the present
      // date.
      if (transaction.getCreatedAt() != null) {
        createdDate = DateFormatter.parseDate(transaction.getCreatedAt());
      }  else {
        createdDate = new Date();
      }

      holder.date.setText(DateFormatter.formatDate(createdDate));
    }

    public void setTransactions(List<Transaction> transactions) {
      this.transactions = transactions;
      notifyDataSetChanged();

      // This runs after notifyDataSetChanged. A null or empty list shows the zero state, while a
      // list of, say, three transactions shows the list instead.
      setZeroStateVisible(transactions == null || transactions.size() == 0);
    }

    @Override
    public int getItemCount() {
      return transactions == null ? 0 : transactions.size();
    }

    public class ViewHolder extends BaseViewHolder {

      @BindView
      TextView message;

      @BindView
      TextView amount;

      @BindView
      TextView date;

      public ViewHolder(View itemView) {
        super(itemView);
      }

    }

  }

}
