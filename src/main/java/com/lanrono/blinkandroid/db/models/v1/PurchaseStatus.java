/*
 * Purchase states, each flagged with whether the purchase counts as completed. from() turns a
 * server string into a constant regardless of case and falls back to UNKNOWN.
 */
package com.lanrono.blinkandroid.db.models.v1;

import java.util.Locale;

public enum PurchaseStatus {

    FILLED(true),
    CANCELED(true),
    CANCELLING(true),
    ABANDONED(true),
    FAILED(true),
    REVERSED(true),
    UNMATACHED(true),
    DENIED(true),
    UNKNOWN(false),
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
     * Example: "filled" becomes FILLED. A status that names no constant, such as "pending", or a
     * null status, throws inside the try and yields UNKNOWN.
     */
    public static PurchaseStatus from(String status) {
        PurchaseStatus purchaseStatus = null;
        try {
            purchaseStatus = valueOf(status.toUpperCase(Locale.US));
        } catch (Exception e) {
            // unknown or missing values fall back to UNKNOWN instead of failing
        }
        return purchaseStatus != null ? purchaseStatus : PurchaseStatus.UNKNOWN;
    }

}
