/*
 * Holds optional share text fields; the JSON keys are the property names themselves.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareTextResponse(
    val body: String? = null,
    val link: String? = null,
    val subject: String? = null,
)
