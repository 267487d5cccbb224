/*
 * Holds six optional string fields, each defaulting to null and mutable after construction,
 * serialized under keys equal to the property names.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterDeviceRequest(
  @Json(name = "uuid")
  var uuid: String? = null,
  @Json(name = "os")
  var os: String? = null,
  @Json(name = "version")
  var version: String? = null,
  @Json(name = "width")
  var width: String? = null,
  @Json(name = "height")
  var height: String? = null,
  @Json(name = "lang")
  var lang: String? = null
)
