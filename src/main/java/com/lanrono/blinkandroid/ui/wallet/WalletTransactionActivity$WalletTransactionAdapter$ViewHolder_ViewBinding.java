package com.lanrono.blinkandroid.ui.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class WalletTransactionActivity$WalletTransactionAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WalletTransactionActivity$WalletTransactionAdapter$ViewHolder_ViewBinding(
      WalletTransactionActivity.WalletTransactionAdapter.ViewHolder target, View source) {
    // Field names differ from the layout ids, transaction_name for message and so on; a missing id
    // throws at bind time.
    target.message = Utils.findRequiredViewAsType(source, R.id.transaction_name, "field 'message'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.transaction_amount, "field 'amount'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.transaction_date, "field 'date'", TextView.class);
  }
}
