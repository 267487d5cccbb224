package app.share

import analytics.AnalyticsTracker

class FreeMedsTracker(private val trackingUtils: AnalyticsTracker) {

    fun trackFreeMeds() {
        // The event name goes through setUserEmail, so it is recorded wherever that call stores
        // the user email.
        trackingUtils.setUserEmail("Free Meds")
    }
}
