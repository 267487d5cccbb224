package app.wallet

import analytics.AnalyticsTracker
import javax.inject.Inject

class WalletTracker @Inject constructor(private val trackingUtils: AnalyticsTracker) {

    companion object {
        private const val EMAIL = "Wallet"
    }

    /**
     * Sends the fixed "Wallet" label through the email setter on each view.
     */
    fun trackView() {
        trackingUtils.setUserEmail(EMAIL)
    }
}
