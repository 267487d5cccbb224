/*
 * Sends a fixed screen name to the analytics tracker for each walkthrough page.
 * WalkthroughFragment calls one of these methods each time a page is selected.
 */
package com.lanrono.blinkandroid.ecomm.checkout.walkthrough

import analytics.AnalyticsTracker

class WalkthroughTracker(private val trackingUtils: AnalyticsTracker) {
    fun trackPickUpBlinkCard() {
        trackingUtils.trackScreen("Order Confirmation Pick Up Blink Card")
    }

    fun trackPickUpShowCard() {
        trackingUtils.trackScreen("Order Confirmation Pick Up Show Card")
    }

    fun trackPickUpPrescription() {
        trackingUtils.trackScreen("Order Confirmation Pick Up Prescription Info")
    }
}
