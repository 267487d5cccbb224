package com.lanrono.blinkandroid.util;

import android.telephony.PhoneNumberUtils;

import java.util.Locale;

/**
 * Formats text for display.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** A US phone number as (555) 555-0100; other text is given back as it is. */
    public static String formatStringAsPhoneNumber(String number) {
        if (number == null) return null;
        String formatted = PhoneNumberUtils.formatNumber(number, Locale.US.getCountry());
        return formatted != null ? formatted : number;
    }
}
