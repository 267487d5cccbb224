package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Result for cart comparisons involving e.DLP, non-e.DLP, and
 *  last-mile delivery.
 *
 * @property edlp     Cart comparison entry for e.DLP.
 * @property local    Cart comparison entry for the ability to use non-e.DLP.
 * @property delivery Cart comparison entry for the ability to use last-mile
 *                    delivery, if available.
 */
@JsonClass(generateAdapter = true)
data class CartComparisonResult(
    @Json(name = "edlp") val edlp: CartComparisonEntry? = null,
    @Json(name = "local") val local: CartComparisonEntry? = null,
    @Json(name = "delivery") val delivery: CartComparisonEntry? = null
)
