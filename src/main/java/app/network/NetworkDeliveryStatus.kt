package app.network

import com.squareup.moshi.Json

/**
 * Delivery status as the server sends it ("status" of a delivery); the mappers turn it into
 * app.medication2.DeliveryStatus.
 */
enum class NetworkDeliveryStatus {
    @Json(name = "pending") PENDING,
    @Json(name = "transferring") TRANSFERRING,
    @Json(name = "transfer_failed") TRANSFER_FAILED,
    @Json(name = "dispensing") DISPENSING,
    @Json(name = "dispensing_failed") DISPENSING_FAILED,
    @Json(name = "shipping") SHIPPING,
    @Json(name = "shipping_failed") SHIPPING_FAILED,
    @Json(name = "delivered") DELIVERED
}
