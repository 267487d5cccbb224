/*
 * Wraps AnalyticsTracker so the coupon dialog logs its screen with one call.
 */
package app.ui.coupon

import analytics.AnalyticsTracker
import javax.inject.Inject

class CouponHelper @Inject constructor(
        private val trackingUtils: AnalyticsTracker,
) {

    fun trackPromoEntry() {
        trackingUtils.trackScreen("Enter Promo Code")
    }
}
