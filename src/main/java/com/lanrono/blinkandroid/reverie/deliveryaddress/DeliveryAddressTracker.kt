/*
 * Wraps analytics calls for the delivery address screen: a page-visit event, a screen view and an
 * identify call recording the continue button click.
 */
package com.lanrono.blinkandroid.reverie.deliveryaddress

import analytics.AnalyticsTracker

class DeliveryAddressTracker(
    private val trackingUtils: AnalyticsTracker
) {
    fun trackPageVisitDeliveryAddress() {
        trackingUtils.trackEvent("Page Visit: Delivery Address")
    }

    fun trackDeliveryAddressScreen() {
        trackingUtils.trackScreen("Reverie Delivery Address")
    }

    fun trackContinueClick() {
        trackingUtils.identify("Clicked", "continue", "button", "Reverie Delivery Address")
    }
}
