/*
 * Holds one fulfillment choice for an order: its type, display labels, integer price and signature
 * flags. signatureOptionSelected is false unless passed.
 */
package app.order2

import app.pharmacy.FulfillmentOptionType

data class FulfillmentOption(
    val id: String,
    val fulfillmentOptionType: FulfillmentOptionType,
    val displayName: String,
    val displayText: String?,
    val price: Int,
    val signatureAvailable: Boolean,
    val signatureRequired: Boolean,
    val signatureOptionSelected: Boolean = false
)
