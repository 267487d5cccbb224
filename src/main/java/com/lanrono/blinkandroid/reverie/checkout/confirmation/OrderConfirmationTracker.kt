/*
 * Wraps AnalyticsTracker with the fixed event and screen names that the confirmation screen
 * reports.
 */
package com.lanrono.blinkandroid.reverie.checkout.confirmation

import analytics.AnalyticsTracker

class OrderConfirmationTracker(
    private val trackingUtils: AnalyticsTracker
) {
    fun trackPageVisitOrderConfirmation() {
        trackingUtils.trackEvent("Page Visit: Order Confirmation")
    }

    fun trackOrderConfirmationScreen() {
        trackingUtils.trackScreen("Purchase Complete")
    }

    /**
     * This click goes through identify rather than trackEvent, with a null last argument.
     */
    fun trackGoToJaldeRoClick() {
        trackingUtils.identify("Clicked", "Go To Account", "button", null)
    }
}
