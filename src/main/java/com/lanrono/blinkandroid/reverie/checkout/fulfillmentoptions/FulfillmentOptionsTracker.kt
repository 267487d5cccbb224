/*
 * Turns fulfillment-screen events into calls on the injected AnalyticsTracker, tagging most of
 * them with category "Reverie" and the order id. viewed summarizes which option types are on
 * offer, and continueClicked reports the chosen option and its signature choice. showPickupClicked
 * and the page-visit method report simpler taps. The nested objects hold the property keys and
 * values that these maps share.
 */
package com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions

import analytics.AnalyticsTracker
import app.order2.FulfillmentOption
import app.pharmacy.FulfillmentOptionType

class FulfillmentOptionsTracker(private val trackingUtils: AnalyticsTracker) {
    fun viewed(options: List<FulfillmentOption>, orderId: String) {
        val isCourier = options.any { it.fulfillmentOptionType == FulfillmentOptionType.COURIER }
        // DELIVERY and MAIL both count as mail delivery here, matching continueClicked, which maps
        // both to the same value.
        val isMailDelivery = options.any { it.fulfillmentOptionType == FulfillmentOptionType.DELIVERY || it.fulfillmentOptionType == FulfillmentOptionType.MAIL }
        val isPickup = options.any { it.fulfillmentOptionType == FulfillmentOptionType.PICK_UP }
        val isDigital = options.any { it.fulfillmentOptionType == FulfillmentOptionType.DIGITAL }
        val signatureMandatory = options.any { it.signatureRequired }
        // Takes the price of the first courier option only; it is null when no courier is offered,
        // and that key is then dropped below.
        val courierPrice = options.find { it.fulfillmentOptionType == FulfillmentOptionType.COURIER }?.price
        val properties = mapOf(
            Properties.IS_COURIER to isCourier,
            Properties.IS_MAIL_DELIVERY to isMailDelivery,
            Properties.IS_PICKUP to isPickup,
            Properties.IS_DIGITAL to isDigital,
            Properties.SIGNATURE_MANDATORY to signatureMandatory,
            Properties.COURIER_PRICE to courierPrice,
            Properties.ORDER_ID to orderId,
            Properties.CATEGORY to "Reverie"
        )
        // courierPrice is the only entry that can be null, so it is removed before the !! cast.
        // With no courier option the event carries seven keys instead of eight.
        trackingUtils.sendEventWithProperties("Fulfillment Options", properties.filterValues { it != null }.mapValues { it.value!! })
    }

    /**
     * Sends nothing at all when option is null; signatureMandatory comes from the caller rather
     * than from the option.
     */
    fun continueClicked(option: FulfillmentOption?, signatureMandatory: Boolean, orderId: String) {
        option?.let {
            val properties = mapOf(
                Properties.TARGET_NAME to TargetNames.CONTINUED,
                Properties.TARGET_TYPE to TargetTypes.BUTTON,
                Properties.SELECTED_FULFILLMENT to when (option.fulfillmentOptionType) {
                    // The when is used as a value, so it must cover every FulfillmentOptionType; a
                    // new type needs a mapping here before this compiles.
                    FulfillmentOptionType.DELIVERY,
                    FulfillmentOptionType.MAIL -> Values.MAIL_DELIVERY
                    FulfillmentOptionType.DIGITAL -> Values.DIGITAL
                    FulfillmentOptionType.PICK_UP -> Values.PICK_UP
                    FulfillmentOptionType.EXPEDITED -> Values.EXPEDITED
                    FulfillmentOptionType.TWO_DAY -> Values.TWO_DAY
                    FulfillmentOptionType.COURIER -> Values.COURIER
                },
                Properties.SELECTED_FULFILLMENT_PRICE to option.price,
                Properties.OPTED_INTO_SIGNATURE to option.signatureOptionSelected,
                Properties.SIGNATURE_MANDATORY to signatureMandatory,
                Properties.ORDER_ID to orderId,
                Properties.CATEGORY to "Reverie"
            )
            // Shares the "Clicked" event name with showPickupClicked; targetName is what tells the
            // two apart.
            trackingUtils.sendEvent("Clicked", properties)
        }
    }

    fun showPickupClicked(orderId: String) {
        val properties = mapOf(
            Properties.TARGET_NAME to TargetNames.SHOW_PICKUP,
            Properties.TARGET_TYPE to TargetTypes.BUTTON,
            Properties.ORDER_ID to orderId,
            Properties.CATEGORY to "Reverie"
        )
        trackingUtils.sendEvent("Clicked", properties)
    }

    fun trackPageVisitSelectFulfillmentMethod() {
        // Unlike the other methods, this sends no properties, category or order id.
        trackingUtils.trackEvent("Page Visit: Select Fulfillment Method")
    }

    /**
     * Property keys used by the event maps above.
     */
    object Properties {
        const val CATEGORY = "category"
        const val IS_COURIER = "isCourier"
        const val IS_MAIL_DELIVERY = "isMailDelivery"
        const val IS_PICKUP = "isPickup"
        const val IS_DIGITAL = "isDigital"
        const val SIGNATURE_MANDATORY = "signatureMandatory"
        const val COURIER_PRICE = "courierPrice"
        const val TARGET_NAME = "targetName"
        const val TARGET_TYPE = "targetType"
        const val SELECTED_FULFILLMENT = "selectedFulfillment"
        const val SELECTED_FULFILLMENT_PRICE = "selectedFulfillmentPrice"
        const val OPTED_INTO_SIGNATURE = "optedIntoSignature"
        const val ORDER_ID = "orderId"
    }

    /**
     * Values for selectedFulfillment; DELIVERY and MAIL both map to MAIL_DELIVERY.
     */
    object Values {
        const val COURIER = "courier"
        const val MAIL_DELIVERY = "mail_delivery"
        const val DIGITAL = "digital"
        const val PICK_UP = "pick_up"
        const val EXPEDITED = "expedited"
        const val TWO_DAY = "two_day"
    }

    /**
     * targetName values that distinguish the two "Clicked" events.
     */
    object TargetNames {
        const val SHOW_PICKUP = "Show Pickup Option"
        const val CONTINUED = "Continued From Fulfillment Options"
    }

    object TargetTypes {
        const val BUTTON = "button"
    }
}
