package com.lanrono.blinkandroid.ecomm.pharmacy

import analytics.AnalyticsTracker

class PharmacyTracker(private val trackingUtils: AnalyticsTracker) {
    /**
     * The screen label is tracked as a screen view.
     */
    fun trackCardTabView() =
        trackingUtils.trackScreen("Pharmacy Card Tab")
}
