/*
 * Nullable result fields mapped from snake_case JSON; the last three default to null, so callers
 * may omit them.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.Json

data class Result(
    @Json(name = "is_hub_rx") val isHubRx: Boolean?,
    val flow: String?,
    @Json(name = "exit_token") val exitToken: String?,
    @Json(name = "patient_id") val patientId: String?,
    val valid: Boolean? = null,
    @Json(name = "account_exists") val accountExists: Boolean? = null,
    @Json(name = "next_step") val nextStep: String? = null
)
