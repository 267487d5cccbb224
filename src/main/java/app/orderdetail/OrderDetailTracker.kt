/*
 * Reports the order details screen view to the analytics tracker.
 */
package app.orderdetail

import analytics.AnalyticsTracker

class OrderDetailTracker(
    private val trackingUtils: AnalyticsTracker
) {

    fun trackOrderDetailsView() {
        trackingUtils.trackScreen("Order Details")
    }
}
