/*
 * Request body with two required opt-in flags, sent under the keys "sms_opt_in" and
 * "med_info_opt_in".
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateAccountRequest(
    @Json(name = "sms_opt_in") val smsOptIn: Boolean,
    @Json(name = "med_info_opt_in") val medInfoOptIn: Boolean,
)
