package app.wallet

import analytics.AnalyticsTracker
import javax.inject.Inject

class WalletTracker @Inject constructor(private val trackingUtils: AnalyticsTracker) {

    companion object {
        private const val EMAIL = "Wallet"
    }

    /**
     * Tracks each view as a view of the fixed "Wallet" screen.
     */
    fun trackView() {
        trackingUtils.trackScreen(EMAIL)
    }
}
