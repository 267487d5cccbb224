/*
 * Binds the status RecyclerView and the delivery address TextView of the post-purchase view by id,
 * throwing if either is missing or of another type.
 */
package com.lanrono.blinkandroid.ui.cart.pages.status;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class PostPurchaseView_ViewBinding implements Unbinder {
  public PostPurchaseView_ViewBinding(PostPurchaseView target, View source) {
    target.mStatusRecycler = Utils.findRequiredViewAsType(source, R.id.status_recycler, "field 'mStatusRecycler'", RecyclerView.class);
    target.mDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.post_purchase_delivery_address, "field 'mDeliveryAddress'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
