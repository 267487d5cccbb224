/*
 * Holds a nullable code and transaction_id, serialized under those exact names.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyCodeRequest(
    val code: String?,
    val transaction_id: String?
)
