package com.lanrono.blinkandroid.helpers;

/**
 * Handed by the confirm order page to its presenter (ui.cart.pages.CartPage); the presenter asks
 * nothing of it.
 */
public class CartHelper {
}
