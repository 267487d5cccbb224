package com.lanrono.blinkandroid.reverie.taltazo

import analytics.AnalyticsTracker

class ReverieManageTaltaZoTracker(private val trackingUtils: AnalyticsTracker) {

    fun trackManageTaltaZoScreen() {
        // Each screen name is passed to setUserEmail, not to a screen-tracking call.
        trackingUtils.setUserEmail("Reverie Manage Auto Refill")
    }

    fun trackCancelTaltaZoScreen() {
        trackingUtils.setUserEmail("Reverie Cancel Confirm")
    }

    fun trackCancellationReasonScreen() {
        trackingUtils.setUserEmail("Reverie Cancel Reason")
    }

    fun trackConfirmProcessNowScreen() {
        trackingUtils.setUserEmail("Process Refill Summary")
    }

    fun trackChangeRefillDateScreen() {
        trackingUtils.setUserEmail("Change Order Date Calendar")
    }

    fun trackSubmitDateChangeScreen() {
        trackingUtils.setUserEmail("Change Order Date Confirm")
    }
}
