/*
 * Holds string fields under the JSON names shown, including hyphenated x-amz-* keys that are not
 * valid Kotlin names. Every field is optional and defaults to null.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostFields(
    @Json(name = "key") val key: String? = null,
    @Json(name = "x-amz-algorithm") val xAmzAlgorithm: String? = null,
    @Json(name = "x-amz-credential") val xAmzCredential: String? = null,
    @Json(name = "x-amz-date") val xAmzDate: String? = null,
    @Json(name = "x-amz-security-token") val xAmzSecurityToken: String? = null,
    @Json(name = "policy") val policy: String? = null,
    @Json(name = "x-amz-signature") val xAmzSignature: String? = null
)
