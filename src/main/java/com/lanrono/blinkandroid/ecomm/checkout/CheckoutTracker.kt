/*
 * Reports the start of checkout to analytics, flattening the cart's items into parallel lists.
 */
package com.lanrono.blinkandroid.ecomm.checkout

import analytics.AnalyticsTracker
import checkout.model.CheckoutCart
import app.medication2.toDeliveryCode

class CheckoutTracker(private val trackingUtils: AnalyticsTracker) {

    fun trackCheckoutStarted(cart: CheckoutCart) {

        val items = cart.items

        // The three lists keep item order, so index i in each refers to the same item; an item
        // with no selected price gives null in the two price-based lists.
        val cartDetails = hashMapOf(
            "med_id_list" to items.map { it.medication.medId },
            "price_id_list" to items.map { it.medication.selectedPrice?.id },
            "pharmacy_network_id_list" to items.map { it.medication.selectedPrice?.toDeliveryCode() },
            "total_price" to cart.totalPrice,
            "has_consult" to items.any { it.consultationPrice != null }
        )
        trackingUtils.sendEvent(
            "started_checkout",
            hashMapOf("cart_id" to cart.id, "cart_details" to cartDetails)
        )
    }
}
