/*
 * Wraps one required Result value as the body of a JSON reply that Moshi reads and writes.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyUserResponse(
	val result: Result,
) {
	companion object
}
