/*
 * Describes one medication read from the JSON keys med_name_id, slug, formatted_name and
 * formatted_alternate_name; each property is null if its key is missing.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimpleMedication(
  @Json(name = "med_name_id")
  val id: String? = null,
  @Json(name = "slug")
  val slug: String? = null,
  @Json(name = "formatted_name")
  val name: String? = null,
  @Json(name = "formatted_alternate_name")
  val alternateName: String? = null
)
