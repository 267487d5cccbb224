/*
 * Reports the Rx verification screen view to the analytics tracker.
 */
package com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation

import analytics.AnalyticsTracker

class RxConfirmationTracker(private val trackingUtils: AnalyticsTracker) {
    fun trackView() {
        trackingUtils.trackScreen("Rx Verification")
    }
}
