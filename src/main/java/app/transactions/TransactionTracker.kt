package app.transactions

import analytics.AnalyticsTracker
import javax.inject.Inject

/**
 * Screen analytics for the order history dialog.
 */
class TransactionTracker @Inject constructor(private val trackingUtils: AnalyticsTracker)  {

    /**
     * Sends the screen label to the analytics tracker as a screen view.
     */
    fun trackOrdersScreen() {
        trackingUtils.trackScreen("Your Orders")
    }
}
