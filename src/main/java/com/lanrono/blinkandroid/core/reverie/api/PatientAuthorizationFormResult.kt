/*
 * Holds a form's required title and body plus a mutable representative name. Implements
 * Serializable for Java serialization.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class PatientAuthorizationFormResult(
  @Json(name = "title") val title: String,
  @Json(name = "body") val body: String,
  var representativeName: String? = null
) : Serializable
