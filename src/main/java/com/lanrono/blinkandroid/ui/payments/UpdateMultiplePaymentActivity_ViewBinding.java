/*
 * Binds the activity's list and progress overlay by id after the base class binds its own views;
 * findRequiredViewAsType throws if a view is missing or has another type.
 */
package com.lanrono.blinkandroid.ui.payments;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity_ViewBinding;

public class UpdateMultiplePaymentActivity_ViewBinding extends BaseActivity_ViewBinding {
  public UpdateMultiplePaymentActivity_ViewBinding(UpdateMultiplePaymentActivity target, View source) {
    // The base binding runs first, so inherited fields are set before these two.
    super(target, source);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", FrameLayout.class);
  }
}
