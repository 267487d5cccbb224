/*
 * Binds ManualRxTransferAlertView's closeButton to the image view with id
 * close_home_delivery_alert in the source view. If it is missing or is not an ImageView,
 * ButterKnife throws, naming the field.
 */
package com.lanrono.blinkandroid.widgets.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public final class ManualRxTransferAlertView_ViewBinding implements Unbinder {
  public ManualRxTransferAlertView_ViewBinding(ManualRxTransferAlertView target, View source) {
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_home_delivery_alert, "field 'closeButton'", ImageView.class);
  }

  @Override public void unbind() { }
}
