package payment.selector

import analytics.AnalyticsTracker

/**
 * Screen events of the payment selector.
 */
class PaymentTracker(private val tracker: AnalyticsTracker) {
    fun trackPaymentMethods() {
        tracker.trackScreen("Payment Methods")
    }
}
