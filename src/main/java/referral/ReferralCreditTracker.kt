package referral

import analytics.AnalyticsTracker

class ReferralCreditTracker(private val trackingUtils: AnalyticsTracker) {

    /**
     * Tracks every screen view under the fixed label "Referral Credit".
     */
    fun trackScreen() {
        trackingUtils.trackScreen("Referral Credit")
    }
}
