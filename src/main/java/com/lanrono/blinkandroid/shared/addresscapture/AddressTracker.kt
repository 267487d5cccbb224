package com.lanrono.blinkandroid.shared.addresscapture

import analytics.AnalyticsTracker

class AddressTracker(private val trackingUtils: AnalyticsTracker) {

    /**
     * Track the address screen users navigate
     */
    fun trackAddressScreen() {
        // The screen name string is what analytics reports; changing it splits the reported data.
        trackingUtils.trackScreen("Delivery Address")
    }

    /**
     * Track the address suggestion screen users navigate
     */
    fun trackSuggestionScreen() {
        // The screen name string is what analytics reports; changing it splits the reported data.
        trackingUtils.trackScreen("Delivery Address Suggestion")
    }
}
