/*
 * Sends three click events for the Rx request flow through sendEventToBranch. Each event carries
 * the same three properties: medication name, price and offer type. The values come from private
 * fields that only this class can set.
 */
package app.chat.actions

import analytics.AnalyticsTracker

class RequestRxClickTracker(private val trackingUtils: AnalyticsTracker) {
    private var medicationName = ""
    private var price = 0
    /**
     * Starts as the text "null", not a Kotlin null, so the map always gets a non-null string
     * value.
     */
    private var priceOfferType = "null"

    fun trackRequestedRx() {
        trackingUtils.sendEventToBranch("Click: Requested Rx", mapOf(
                "medicationName" to medicationName,
                "price" to price,
                "priceOfferType" to priceOfferType))
    }

    fun trackNoThanks() {
        trackingUtils.sendEventToBranch("Click: No, Thank You - Request Rx", mapOf(
                "medicationName" to medicationName,
                "price" to price,
                "priceOfferType" to priceOfferType))
    }

    fun trackLearnMore() {
        trackingUtils.sendEventToBranch("Click: Learn More - Request Rx", mapOf(
                "medicationName" to medicationName,
                "price" to price,
                "priceOfferType" to priceOfferType))
    }
}
