/*
 * Pairs an optional NetworkPharmacy and NetworkProvider under pharmacy and provider; either may be
 * absent or null in JSON.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.lanrono.blinkandroid.cvo.core.pharmacy.NetworkPharmacy
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrescriptionData(
  @Json(name = "pharmacy") val pharmacy: NetworkPharmacy? = null,
  @Json(name = "provider") val provider: NetworkProvider? = null
)
