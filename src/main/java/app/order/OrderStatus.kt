package app.order

import com.squareup.moshi.Json

/**
 * Each constant maps to the API string named in its Json annotation.
 */
enum class OrderStatus {
    @Json(name = "open")
    OPEN,
    @Json(name = "paid")
    PAID,
    @Json(name = "submitted")
    SUBMITTED,
    @Json(name = "dispatched")
    DISPATCHED,
    @Json(name = "fulfilled")
    FULFILLED,
    @Json(name = "cancelled")
    CANCELLED,
    @Json(name = "refunded")
    REFUNDED,
    @Json(name = "error")
    ERROR,
    @Json(name = "ripe")
    RIPE,
    @Json(name = "payment_approved")
    PAYMENT_APPROVED,
    @Json(name = "payment_failed")
    PAYMENT_FAILED,

    /**
     * Has no Json annotation, so no API string maps to it.
     */
    UNKNOWN,
}
