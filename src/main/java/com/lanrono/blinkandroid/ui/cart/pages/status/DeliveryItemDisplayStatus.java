/*
 * The three display states of a delivery-status step. Each constant carries the drawable resource
 * used as that step's icon.
 */
package com.lanrono.blinkandroid.ui.cart.pages.status;

import android.support.annotation.DrawableRes;

import com.lanrono.blinkandroid.R;

public enum DeliveryItemDisplayStatus {
    not_started(R.drawable.ic_orderstatus_incomplete),
    current(R.drawable.ic_orderstatus_inprogress),
    completed(R.drawable.ic_orderstatus_done);

    @DrawableRes
    int mIconRes;

    DeliveryItemDisplayStatus(@DrawableRes final int iconRes) {
        mIconRes = iconRes;
    }
}
