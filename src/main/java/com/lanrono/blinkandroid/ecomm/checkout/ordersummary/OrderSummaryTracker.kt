/*
 * Reports checkout analytics through an injected AnalyticsTracker, with one public method for each
 * moment of the order summary flow. trackPurchase expands a cart into one completed_order event
 * and then one purchased_product event for each cart medication. Each of the other methods sends a
 * single screen, event, action or Mixpanel call with fixed names. The class holds no state of its
 * own, so its methods can be called in any order.
 */
package com.lanrono.blinkandroid.ecomm.checkout.ordersummary

import analytics.AnalyticsTracker
import checkout.model.CartMedication
import checkout.model.CheckoutCart
import javax.inject.Inject
import app.medication2.FulfillmentType
import app.medication2.toDeliveryCode

class OrderSummaryTracker @Inject constructor(
    private val trackingUtils: AnalyticsTracker
) {
    fun trackPurchase(checkoutCart: CheckoutCart?) {
        // A null cart sends nothing at all. Otherwise the order event goes out before the
        // per-product events.
        checkoutCart?.let {
            trackCompletedOrder(it.id)
            trackPurchasedProducts(it.items)
        }
    }

    private fun trackCompletedOrder(orderId: String?) {
        trackingUtils.sendEvent("completed_order", mapOf("order_id" to orderId))
    }

    private fun trackPurchasedProducts(medications: List<CartMedication>) {
        medications.forEach { cartMedication ->
            // the price is reported under a key that depends on the fulfillment type
            val eventKey = when (cartMedication.medication.selectedPrice?.type) {
                // For example, a DELIVERY price is sent under price_hd, while a missing
                // selectedPrice or any other type falls back to the literal key "null".
                FulfillmentType.EDLP -> "price_edlp"
                FulfillmentType.DELIVERY -> "price_hd"
                FulfillmentType.MAGIC -> "price_magic"
                else -> "null"
            }
            // Through the ?. chains, a missing selectedPrice or price sends null values for the
            // price, price id and network keys rather than skipping the event.
            trackingUtils.sendEvent(
                "purchased_product",
                mapOf(
                    "med_id" to cartMedication.medication.medId,
                    "quantity" to cartMedication.medication.quantity,
                    eventKey to cartMedication.medication.selectedPrice?.price?.displayValue,
                    "price_id" to cartMedication.medication.selectedPrice?.price?.priceId,
                    "pharmacy_network_id" to cartMedication.medication.selectedPrice?.toDeliveryCode()
                )
            )
        }
    }

    fun trackScreenView() {
        trackingUtils.trackScreen("Order Summary")
    }

    fun trackPageVisit() {
        trackingUtils.trackEvent("Page Visit: Order Summary")
    }

    fun trackPurchaseAttempted() {
        trackingUtils.trackAction("Click: Purchase Attempted")
    }

    fun trackPurchaseFailed(errorStatus: String, errorMessage: String, errorCode: String) {
        trackingUtils.sendMixpanelEvent(
            "Purchase Failed",
            mutableMapOf(
                "errorStatus" to errorStatus,
                "errorMessage" to errorMessage,
                "errorCode" to errorCode
            )
        )
    }

    /**
     * medicationNames is passed as a list value inside the map, not joined into one string.
     */
    fun trackPurchaseSuccessful(medicationNames: List<String>, orderId: String) {
        trackingUtils.sendMixpanelEvent(
            "Purchase Successful",
            mutableMapOf(
                "medicationNames" to medicationNames,
                "orderId" to orderId
            )
        )
    }

    /**
     * Goes through the same trackScreen call as trackScreenView, but under a different screen
     * name.
     */
    fun trackTermsAndConditionsView() {
        trackingUtils.trackScreen("Terms & Conditions")
    }
}
