package app.orders

import analytics.AnalyticsTracker

class CancelOrderTracker(private val trackingUtils: AnalyticsTracker) {

    fun trackCancelOrder() {
        // The event name goes through setUserEmail, so it is recorded wherever that call stores
        // the user email.
        trackingUtils.setUserEmail("Cancel Order")
    }
}
