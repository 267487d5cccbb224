/*
 * Holds one optional, mutable exit token serialized as exit_token, null when not supplied.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarkAccountAsReverieRequest(
	@Json(name = "exit_token") var exitToken: String? = null
)
