package app.transactions

import analytics.AnalyticsTracker
import javax.inject.Inject

/**
 * Screen analytics for the order history dialog.
 */
class TransactionTracker @Inject constructor(private val trackingUtils: AnalyticsTracker)  {

    /**
     * Sends the screen label through setUserEmail on the analytics tracker.
     */
    fun trackOrdersScreen() {
        trackingUtils.setUserEmail("Your Orders")
    }
}
