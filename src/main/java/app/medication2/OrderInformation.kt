/*
 * Names an order and its item, with an optional consultation link and optional delivery details.
 */
package app.medication2

data class OrderInformation(
    val orderId: String,
    val orderItemId: String,
    val consultationLink: String?,
    val deliveryInfo: DeliveryInfo?
)
