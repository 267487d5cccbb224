/*
 * Wraps a list of attestation payloads under the required JSON key attestations.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PatientAttestationPayloads(
  @Json(name = "attestations") val attestations: List<PatientAttestationPayload>
)
