/*
 * Wraps a list of Attestation values carried under the required JSON key attestations.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.lanrono.blinkandroid.core.reverie.common.Attestation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PatientAttestations(
  @Json(name = "attestations") val attestations: List<Attestation>
)
