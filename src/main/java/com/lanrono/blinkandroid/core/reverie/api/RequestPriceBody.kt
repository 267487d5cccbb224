/*
 * Request body whose two nullable ids are serialized under snake_case JSON names.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.Json

data class RequestPriceBody(
    @Json(name = "blink_account_id") val blinkAccountId: String?,
    @Json(name = "rxos_order_id") val rxOsOrderId: String?
)
