package com.lanrono.blinkandroid.util;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Money amounts as the app shows them: US dollars with cents ("$12.99").
 */
public final class CurrencyUtils {

    private CurrencyUtils() {
    }

    public static String formatPrice(double amount) {
        return NumberFormat.getCurrencyInstance(Locale.US).format(amount);
    }
}
