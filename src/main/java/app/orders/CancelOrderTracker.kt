package app.orders

import analytics.AnalyticsTracker

class CancelOrderTracker(private val trackingUtils: AnalyticsTracker) {

    fun trackCancelOrder() {
        // The cancel-order screen's name is tracked as a screen view.
        trackingUtils.trackScreen("Cancel Order")
    }
}
