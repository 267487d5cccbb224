/*
 * Holds four optional strings under the keys blink, coupon, error and insured; SolviTraJsonAdapter
 * converts them.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SolviTra(
    @Json(name = "blink") val blink: String?,
    @Json(name = "coupon") val coupon: String?,
    @Json(name = "error") val error: String?,
    @Json(name = "insured") val insured: String?
)
