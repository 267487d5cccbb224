/*
 * Wraps analytics calls for the JaldeRo screens. Fixed-name events go through trackEvent. The
 * add-to-cart click carries its business unit, medication names and cart id as event properties.
 * Viewed medications are handed one by one to the viewed-product tracker.
 */
package com.lanrono.blinkandroid.ecomm.my_meds

import analytics.AnalyticsTracker
import analytics.ViewedProductTracker
import app.medication2.Medication

class JaldeRoTracker(
    private val trackingUtils: AnalyticsTracker,
    private val viewedProductTracker: ViewedProductTracker
) {

    fun trackJaldeRoTabVisit() {
        trackingUtils.trackEvent("My Meds Tab")
    }

    fun trackParticipatingPharmaciesSearch() {
        trackingUtils.trackEvent("Participating Pharmacies Search")
    }

    fun trackPageVisit() {
        trackingUtils.trackEvent("Page Visit: JaldeRo")
    }

    fun trackAddToCart(businessUnit: String, medicationNames: List<String>, cartId: String) {
        trackingUtils.sendMixpanelEvent(
            "Click: Add to Cart", mapOf(
            "businessUnit" to businessUnit,
            "medicationNames" to medicationNames,
            "cartId" to cartId
        )
        )
    }

    fun trackViewedProducts(meds: List<Medication>) {
        // An empty list records nothing.
        meds.forEach { medication ->
            viewedProductTracker.trackViewedMed(medication)
        }
    }
}
