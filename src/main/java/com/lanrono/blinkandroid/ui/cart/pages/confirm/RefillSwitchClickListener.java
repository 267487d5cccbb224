/*
 * Flips the refill switch of the holder it was built with each time the view it listens to is
 * clicked.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.view.View;

final class RefillSwitchClickListener implements View.OnClickListener {
    final OrderConfirmationTaltaZoItem.TaltaZoHolder holder;

    RefillSwitchClickListener(OrderConfirmationTaltaZoItem.TaltaZoHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.getRefillSwitch().setChecked(!holder.getRefillSwitch().isChecked());
    }
}
