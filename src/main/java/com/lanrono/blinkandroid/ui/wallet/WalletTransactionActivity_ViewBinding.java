/*
 * Binds the wallet screen's list, balance text and zero-state view after the base activity binding
 * has run.
 */
package com.lanrono.blinkandroid.ui.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity_ViewBinding;

public class WalletTransactionActivity_ViewBinding extends BaseActivity_ViewBinding {
  public WalletTransactionActivity_ViewBinding(WalletTransactionActivity target, View source) {
    super(target, source);

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mWalletBalance = Utils.findRequiredViewAsType(source, R.id.wallet_balance, "field 'mWalletBalance'", TextView.class);
    // The zero state is looked up as a plain View, so any view class is accepted for zero_state,
    // while the other two must be a RecyclerView and a TextView.
    target.mZeroState = Utils.findRequiredView(source, R.id.zero_state, "field 'mZeroState'");
  }
}
