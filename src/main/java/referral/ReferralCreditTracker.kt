package referral

import analytics.AnalyticsTracker

class ReferralCreditTracker(private val trackingUtils: AnalyticsTracker) {

    /**
     * Passes the fixed label "Referral Credit" through setUserEmail on every screen view.
     */
    fun trackScreen() {
        trackingUtils.setUserEmail("Referral Credit")
    }
}
