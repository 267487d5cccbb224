package com.lanrono.blinkandroid.ecomm.pharmacy

import analytics.AnalyticsTracker

class PharmacyTracker(private val trackingUtils: AnalyticsTracker) {
    /**
     * The screen label is passed through setUserEmail.
     */
    fun trackCardTabView() =
        trackingUtils.setUserEmail("Pharmacy Card Tab")
}
