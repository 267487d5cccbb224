package com.lanrono.blinkandroid.util;

import app.util3.PriceFormatter;

/**
 * Money amounts as the app shows them: US dollars with cents ("$12.99"), as PriceFormatter gives them.
 */
public final class CurrencyUtils {

    private CurrencyUtils() {
    }

    public static String formatPrice(double amount) {
        return PriceFormatter.formatCurrency(amount);
    }
}
