/*
 * Another medication, named by its id and description; both are optional and default to null.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OtherMedication(
  @Json(name = "med_name_id") val id: Int? = null,
  @Json(name = "description") val description: String? = null
)
