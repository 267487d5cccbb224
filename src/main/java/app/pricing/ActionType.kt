/*
 * Action kinds read from JSON through Moshi, each mapped to its snake_case name; REQUEST_TYPE
 * reads "request_price".
 */
package app.pricing

import com.squareup.moshi.Json

enum class ActionType {
    @Json(name = "call_support")
    CALL_SUPPORT,

    @Json(name = "manage_refills")
    MANAGE_REFILLS,

    @Json(name = "special_pricing")
    SPECIAL_PRICING,

    @Json(name = "open_url")
    OPEN_URL,

    @Json(name = "request_price")
    REQUEST_TYPE
}
