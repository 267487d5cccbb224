/*
 * Reports each screen of the auto refill management, cancellation and date change flow to the
 * injected analytics tracker. Every method passes one fixed screen name to trackScreen, and the
 * class keeps no state.
 */
package com.lanrono.blinkandroid.reverie.taltazo

import analytics.AnalyticsTracker

class ReverieManageTaltaZoTracker(private val trackingUtils: AnalyticsTracker) {

    fun trackManageTaltaZoScreen() {
        // Each screen name is tracked as a screen view.
        trackingUtils.trackScreen("Reverie Manage Auto Refill")
    }

    /**
     * The confirm and reason screens of cancellation are reported separately, so each step of the
     * flow gets its own view.
     */
    fun trackCancelTaltaZoScreen() {
        trackingUtils.trackScreen("Reverie Cancel Confirm")
    }

    fun trackCancellationReasonScreen() {
        trackingUtils.trackScreen("Reverie Cancel Reason")
    }

    fun trackConfirmProcessNowScreen() {
        trackingUtils.trackScreen("Process Refill Summary")
    }

    fun trackChangeRefillDateScreen() {
        trackingUtils.trackScreen("Change Order Date Calendar")
    }

    fun trackSubmitDateChangeScreen() {
        trackingUtils.trackScreen("Change Order Date Confirm")
    }
}
