package com.lanrono.blinkandroid.cvo.network.account

import hh.Json
import hh.JsonClass

/**
 * Both fields default to null, so either key may be absent.
 */
@JsonClass(generateAdapter = true)
data class OtherMedication(
  @Json("med_name_id") val id: Int? = null,
  @Json("description") val description: String? = null
)
