/*
 * Maps a price's fulfillment type to an integer code, with RETAIL given -1.
 */
package app.medication2

fun MedPrice.toDeliveryCode(): Int = when (type) {
    FulfillmentType.EDLP -> 1
    FulfillmentType.LOCAL -> 2
    FulfillmentType.DELIVERY -> 3
    FulfillmentType.RETAIL -> -1
    FulfillmentType.MAGIC -> 4
}
