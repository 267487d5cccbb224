package com.lanrono.blinkandroid.ecomm.search

import analytics.AnalyticsTracker

class SearchTracker(
    private val trackingUtils: AnalyticsTracker
) {
    /**
     * Track the launch of the med search page
     */
    fun trackMedSearchTab() {
        // The screen name is tracked as a screen view.
        trackingUtils.trackScreen("Med Search Tab")
    }
}
