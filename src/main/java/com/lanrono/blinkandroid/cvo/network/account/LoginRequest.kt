/*
 * Holds login fields as an immutable value whose properties map to snake_case JSON names; only
 * rememberDevice is non-null.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginRequest(
	@Json(name = "code") val code: String?,
	@Json(name = "transaction_id") val transactionId: String?,
	@Json(name = "email") val email: String?,
	@Json(name = "password") val password: String?,
	@Json(name = "remember_device") val rememberDevice: Boolean
)
