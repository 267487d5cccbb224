/*
 * Finds the delivery address text view by id and stores it in the holder's mAddress, throwing if
 * the layout lacks that id; unbind leaves the field set.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class
OrderConfirmationDeliveryAddressItem$DeliveryAddressHolder_ViewBinding implements Unbinder {
  public OrderConfirmationDeliveryAddressItem$DeliveryAddressHolder_ViewBinding(
      OrderConfirmationDeliveryAddressItem.DeliveryAddressHolder holder, View source) {

    //noinspection unchecked
    holder.mAddress = Utils.findRequiredViewAsType(source, R.id.delivery_address, "field 'mAddress'", TextView.class);
  }

  @Override
  public void unbind() {}
}
