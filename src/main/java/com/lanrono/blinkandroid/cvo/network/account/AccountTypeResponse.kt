/*
 * Response body carrying an optional account type read from the JSON "type" key, null when absent.
 */
package com.lanrono.blinkandroid.cvo.network.account

import app.types.AccountType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountTypeResponse(
        @Json(name = "type")
        val type: AccountType? = null
)
