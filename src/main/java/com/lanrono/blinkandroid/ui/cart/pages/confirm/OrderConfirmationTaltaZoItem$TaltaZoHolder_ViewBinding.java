/*
 * Finds the medication name, divider, refill switch and bottom spacer of a TaltaZoHolder row by id
 * and assigns them to its fields, the switch cast to SwitchCompat; any missing id makes the lookup
 * throw, and unbind clears nothing.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public final class
OrderConfirmationTaltaZoItem$TaltaZoHolder_ViewBinding implements Unbinder {
  public OrderConfirmationTaltaZoItem$TaltaZoHolder_ViewBinding(
      OrderConfirmationTaltaZoItem.TaltaZoHolder holder, View source) {

    //noinspection unchecked
    holder.medName = Utils.findRequiredViewAsType(source, R.id.medication_name, "field 'medName'", TextView.class);
    holder.divider = Utils.findRequiredView(source, R.id.medication_divider, "field 'divider'");
    holder.refillSwitch = Utils.findRequiredViewAsType(source, R.id.refill_switch, "field 'refillSwitch'", SwitchCompat.class);
    holder.spacer = Utils.findRequiredView(source, R.id.bottom_spacer, "field 'spacer'");
  }

  @Override
  public void unbind() {}
}
