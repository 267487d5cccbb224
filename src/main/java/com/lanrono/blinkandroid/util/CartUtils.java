package com.lanrono.blinkandroid.util;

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
}
