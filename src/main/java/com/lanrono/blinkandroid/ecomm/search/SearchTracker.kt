package com.lanrono.blinkandroid.ecomm.search

import analytics.AnalyticsTracker

class SearchTracker(
    private val trackingUtils: AnalyticsTracker
) {
    /**
     * Track the launch of the med search page
     */
    fun trackMedSearchTab() {
        // The screen name is sent through setUserEmail.
        trackingUtils.setUserEmail("Med Search Tab")
    }
}
