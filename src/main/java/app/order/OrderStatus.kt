package app.order

import com.squareup.moshi.Json as ApiName

/**
 * Each constant maps to the API string named in its ApiName annotation.
 */
enum class OrderStatus {
    @ApiName(name = "open")
    OPEN,
    @ApiName(name = "paid")
    PAID,
    @ApiName(name = "submitted")
    SUBMITTED,
    @ApiName(name = "dispatched")
    DISPATCHED,
    @ApiName(name = "fulfilled")
    FULFILLED,
    @ApiName(name = "cancelled")
    CANCELLED,
    @ApiName(name = "refunded")
    REFUNDED,
    @ApiName(name = "error")
    ERROR,
    @ApiName(name = "ripe")
    RIPE,
    @ApiName(name = "payment_approved")
    PAYMENT_APPROVED,
    @ApiName(name = "payment_failed")
    PAYMENT_FAILED,

    /**
     * Has no ApiName, so no API string maps to it.
     */
    UNKNOWN,
}
