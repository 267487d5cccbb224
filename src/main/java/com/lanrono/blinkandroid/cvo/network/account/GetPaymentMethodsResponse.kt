/*
 * JSON body whose results list becomes cardResponses, defaulting to null.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPaymentMethodsResponse(
    @Json(name = "results")
    val cardResponses: List<CardResponse>? = null
)
