/*
 * Wires the four views of a delivery-status row into its view holder by resource id. Each lookup
 * throws if the id is missing from the inflated layout, and the typed lookups also throw if the
 * view is not of the requested class.
 */
package com.lanrono.blinkandroid.ui.cart.pages.status;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class BaseDeliveryStatusItem$DeliveryStatusViewHolder_ViewBinding implements Unbinder {
  public BaseDeliveryStatusItem$DeliveryStatusViewHolder_ViewBinding(
      final BaseDeliveryStatusItem.DeliveryStatusViewHolder target, View source) {
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.step_title, "field 'mTitle'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.step_image, "field 'mIcon'", ImageView.class);
    target.mConnector = Utils.findRequiredView(source, R.id.step_connector, "field 'mConnector'");
    target.mDetailHolder = Utils.findRequiredViewAsType(source, R.id.step_detail_holder, "field 'mDetailHolder'", ViewGroup.class);
  }

  /**
   * Does nothing, so the holder keeps its view references after unbind is called.
   */
  @Override
  public void unbind() {
  }
}
