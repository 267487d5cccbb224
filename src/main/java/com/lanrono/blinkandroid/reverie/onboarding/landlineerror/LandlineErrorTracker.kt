/*
 * Reports the landline error screen view to analytics under a fixed screen name.
 */
package com.lanrono.blinkandroid.reverie.onboarding.landlineerror

import analytics.AnalyticsTracker

class LandlineErrorTracker(private val trackingUtils: AnalyticsTracker) {

    fun trackLandlineErrorScreen() {
        trackingUtils.trackScreen("Landline Error")
    }
}
