package com.lanrono.blinkandroid.db.models;

import java.util.Locale;

/**
 * Status of purchase workflow
 */

public enum PurchaseStatus {
    /**
     * true marks terminal states; the last six are still in progress.
     */
    FILLED(true),
    CANCELED(true),
    CANCELLING(true),
    ABANDONED(true),
    FAILED(true),
    REVERSED(true),
    UNMATACHED(true),
    DENIED(true),
    /**
     * Fallback for any text that does not match a constant.
     */
    UNKNOWN(false),          // status could not be recognized
    CHARGED(false),
    AUTHORIZED(false),
    OPENED(false),
    CARD_AUTHORIZED(false),
    PBM_AUTHORIZED(false);

    public final boolean isCompleted;

    PurchaseStatus(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    /**
     * Matching ignores case and uses the US locale so mappings are not affected by the device
     * locale, for example "filled" becomes FILLED.
     */
    public static PurchaseStatus from(String text) {
        PurchaseStatus status = null;
        try {
            // Null text throws a NullPointerException and unknown text throws an
            // IllegalArgumentException, and both are caught and turn into UNKNOWN.
            status = PurchaseStatus.valueOf(text.toUpperCase(Locale.US));
        } catch (Exception ex) {
            // ignore this exception -- invalid or null text was specified
        }
        return status == null ? UNKNOWN : status;
    }
}
