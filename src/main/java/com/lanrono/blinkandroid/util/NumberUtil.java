/*
 * Formats quantities and currency amounts, tests displayed amounts for zero, and reads the month
 * and year from an expiry string such as "12/25".
 */
package com.lanrono.blinkandroid.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberUtil {

    /**
     * Keeps at most two decimals and drops trailing zeros, so 2.0 formats as "2" and 1.456 as
     * "1.46".
     */
    private static DecimalFormat sFormatter = new DecimalFormat("#.##");

    public static String getFormattedNumber(double quantity) {
        return sFormatter.format(quantity);
    }

    public static String formatDollarAmount(Double brandPrice) {
        return (brandPrice != null) ? NumberFormat.getCurrencyInstance().format(brandPrice) : "";
    }

    public static boolean isZeroAmount(String sValue) {
        // Only null or empty, "$0.00" and "$0" count as zero; "0" or "$0.0" do not.
        return (TextUtils.isEmpty(sValue) || TextUtils.equals("$0.00", sValue) || TextUtils.equals("$0", sValue));
    }

    private static String[] extractDateParts(String dateOnCard) {
        if (!TextUtils.isEmpty(dateOnCard)) {
            // A doubled slash collapses to one, so "12//25" splits into "12" and "25" just like
            // "12/25".
            dateOnCard = dateOnCard.replaceAll("//", "/");
            return dateOnCard.split("/");
        }
        return null;
    }

    public static int getExpMonth(String dateOnCard) {
        String[] dateParts = extractDateParts(dateOnCard);
        if (dateParts != null && dateParts.length >= 1) {
            // A non-numeric part such as "ab" makes parseInt throw NumberFormatException, while
            // null or empty input gives -1.
            return Integer.parseInt(dateParts[0]);
        } else {
            return -1;
        }
    }

    public static int getExpYear(String dateOnCard) {
        String[] dateParts = extractDateParts(dateOnCard);
        // Input with no slash, such as "12", yields a single part, so the year is -1.
        if (dateParts != null && dateParts.length >= 1 && dateParts.length > 1) {
            return Integer.parseInt(dateParts[1]);
        } else {
            return -1;
        }
    }
}
