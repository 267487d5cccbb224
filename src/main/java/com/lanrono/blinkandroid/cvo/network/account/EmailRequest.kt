/*
 * Wraps a single optional email, null unless given, for JSON conversion.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailRequest(val email: String? = null)
