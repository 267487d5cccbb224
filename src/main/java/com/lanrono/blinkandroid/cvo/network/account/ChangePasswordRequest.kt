/*
 * Holds the old and new passwords for JSON; both are required arguments, though either may be
 * null.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordRequest(
    @Json(name = "old_password") val oldPassword: String?,
    @Json(name = "new_password") val newPassword: String?
)
