/*
 * Links one fulfillment option's price to a medication through its local id and fulfillment type.
 */
package app.medication2

data class MedPrice(
    val id: String,
    val type: FulfillmentType,
    val medLocalId: String,
    val price: BasePrice
) {
    companion object
}
