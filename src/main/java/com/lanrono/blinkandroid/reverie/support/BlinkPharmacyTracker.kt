package com.lanrono.blinkandroid.reverie.support

import analytics.AnalyticsTracker
import javax.inject.Inject

/**
 * It reports this screen through the shared AnalyticsTracker under a fixed screen name.
 */
class BlinkPharmacyTracker @Inject constructor(private val trackingUtils: AnalyticsTracker) {

    fun trackScreen() {
        // The screen label is tracked as a screen view.
        trackingUtils.trackScreen("Send your prescription")
    }

}
