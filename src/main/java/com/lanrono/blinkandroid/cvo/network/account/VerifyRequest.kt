/*
 * Holds nullable method, mask_id and contact strings for a Moshi adapter.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyRequest(val method: String?, val mask_id: String?, val contact: String?)
