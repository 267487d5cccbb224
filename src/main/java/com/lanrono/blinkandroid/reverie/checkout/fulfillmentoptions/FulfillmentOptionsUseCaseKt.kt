/*
 * Holds the list helpers used by the fulfillment use case: two presence checks and a type
 * ordering.
 */
@file:JvmName("FulfillmentOptionsUseCaseKt")

package com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions

import app.order2.FulfillmentOption
import app.pharmacy.FulfillmentOptionType

/**
 * Only COURIER and DELIVERY count here, so a list holding just MAIL and PICK_UP keeps pick-up
 * visible.
 */
internal fun List<FulfillmentOption>.containsDeliveryOptions(): Boolean {
    return any { option ->
        option.fulfillmentOptionType == FulfillmentOptionType.COURIER ||
            option.fulfillmentOptionType == FulfillmentOptionType.DELIVERY
    }
}

internal fun List<FulfillmentOption>.containsPickUpOptions(): Boolean {
    return any { option -> option.fulfillmentOptionType == FulfillmentOptionType.PICK_UP }
}

internal fun List<FulfillmentOption>.sortByType() : List<FulfillmentOption> {
    // Puts COURIER first and DELIVERY before PICK_UP, and PICK_UP goes after any other type. For
    // example, [PICK_UP, DELIVERY, COURIER] becomes [COURIER, DELIVERY, PICK_UP].
    return sortedWith { option1: FulfillmentOption, option2: FulfillmentOption ->
        when {
            // Equal types compare as 0, and sortedWith is stable, so options of the same type keep
            // their input order.
            option1.fulfillmentOptionType == option2.fulfillmentOptionType -> 0
            option1.fulfillmentOptionType == FulfillmentOptionType.COURIER -> -1
            option1.fulfillmentOptionType == FulfillmentOptionType.DELIVERY &&
                option2.fulfillmentOptionType == FulfillmentOptionType.PICK_UP -> -1
            option1.fulfillmentOptionType == FulfillmentOptionType.PICK_UP -> 1
            option1.fulfillmentOptionType == FulfillmentOptionType.DELIVERY &&
                option2.fulfillmentOptionType == FulfillmentOptionType.COURIER -> 1
            else -> 0
        }
    }
}
