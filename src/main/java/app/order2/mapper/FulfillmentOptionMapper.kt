/*
 * Builds the app's option list from the four groups in the order courier, delivery, pickup,
 * digital. Null groups are dropped, and the rest are joined before each entry is copied.
 */
package app.order2.mapper

import app.order2.FulfillmentOption
import com.lanrono.blinkandroid.core.reverie.common.FulfillmentOptions

/**
 * Flattens the prescription service's fulfillment options (courier, delivery, pickup, digital)
 * into the app's list.
 */
object FulfillmentOptionMapper {
    /**
     * Example: courier null, delivery with two entries and pickup with one give three options,
     * delivery's first.
     */
    fun toFulfillmentOptions(options: FulfillmentOptions): List<FulfillmentOption> =
        listOfNotNull(options.courier, options.delivery, options.pickup, options.digital).flatten().map {
            FulfillmentOption(
                id = it.id,
                fulfillmentOptionType = it.fulfillmentType,
                displayName = it.displayName,
                displayText = it.displayText,
                price = it.price,
                signatureAvailable = it.signatureOptionAvailable,
                signatureRequired = it.signatureRequired
            )
        }
}
