/*
 * Request body with one optional pharmacy_id string, read and written by its JsonAdapter
 * counterpart.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PatchTelemedOrderPharmacyRequest(
  @Json(name = "pharmacy_id") val pharmacyId: String? = null
)
