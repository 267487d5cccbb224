/*
 * Binds a wallet row's message, amount and date text views from the item view, and clears them on
 * unbind.
 */
package com.lanrono.blinkandroid.ui.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class WalletTransactionActivity$WalletTransactionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WalletTransactionActivity.WalletTransactionAdapter.ViewHolder target;

  public WalletTransactionActivity$WalletTransactionAdapter$ViewHolder_ViewBinding(
      WalletTransactionActivity.WalletTransactionAdapter.ViewHolder target, View source) {
    this.target = target;
    // The message field comes from transaction_name, not from a view with a matching name.
    target.message = Utils.findRequiredViewAsType(source, R.id.transaction_name, "field 'message'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.transaction_amount, "field 'amount'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.transaction_date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind returns quietly here, while the base telemed binding throws in the same
    // case.
    if (target == null) return;
    target.message = null;
    target.amount = null;
    target.date = null;
    // target is cleared last, so the guard above sees null on any later call.
    target = null;
  }
}
