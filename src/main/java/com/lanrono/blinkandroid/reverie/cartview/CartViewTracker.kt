package com.lanrono.blinkandroid.reverie.cartview

import analytics.AnalyticsTracker
import javax.inject.Inject

class CartViewTracker @Inject constructor(private val trackingUtils: AnalyticsTracker) {

    /**
     * Logs the cart page visit through reset, not a plain track call.
     */
    fun trackPageVisitCart() = trackingUtils.reset("Page Visit: Cart")
}
