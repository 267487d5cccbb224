package app.share

import analytics.AnalyticsTracker

class FreeMedsTracker(private val trackingUtils: AnalyticsTracker) {

    fun trackFreeMeds() {
        // The free-meds page's name is tracked as a screen view.
        trackingUtils.trackScreen("Free Meds")
    }
}
