package com.lanrono.blinkandroid.reverie.cartview

import analytics.AnalyticsTracker
import javax.inject.Inject

class CartViewTracker @Inject constructor(private val trackingUtils: AnalyticsTracker) {

    /**
     * Logs the cart page visit as a screen.
     */
    fun trackPageVisitCart() = trackingUtils.trackScreen("Page Visit: Cart")
}
