package com.lanrono.blinkandroid.util;

import android.content.Context;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.models.Cart;

/**
 * Cart checks the account wizard makes (AuthenticationWizardActivity: an empty cart registers,
 * one with items signs up a guest so checkout can go on).
 */
public final class CartUtils {

    private CartUtils() {
    }

    public static boolean isEmpty(Cart cart) {
        return cart == null || cart.getItems() == null || cart.getItems().isEmpty();
    }

    /** The note under the prescription confirmation of each cart item. */
    public static CharSequence getDisclaimer(Context context) {
        return context.getString(R.string.prescription_confirmation_disclaimer);
    }
}
