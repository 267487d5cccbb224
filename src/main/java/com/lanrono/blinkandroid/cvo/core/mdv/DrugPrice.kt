/*
 * Groups optional prices under five JSON keys; every field defaults to null, so any subset of the
 * keys, including none, parses into a DrugPrice.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.lanrono.blinkandroid.cvo.core.pricing.NetworkBasePrice
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrugPrice(
    @Json(name = "edlp")
    val edlp: NetworkBasePrice? = null,
    @Json(name = "local")
    val local: NetworkBasePrice? = null,
    @Json(name = "retail")
    val retail: NetworkBasePrice? = null,
    @Json(name = "delivery")
    val delivery: NetworkBasePrice? = null,
    @Json(name = "magic")
    val magic: NetworkBasePrice? = null,
)
