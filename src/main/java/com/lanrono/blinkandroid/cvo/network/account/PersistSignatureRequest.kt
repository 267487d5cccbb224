/*
 * JSON body that always carries an external user id, a signature key and a consent flag. It may
 * also carry an attestation copy, a list of medication ids and a partner pharmacy NPI, and each of
 * these may be null.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersistSignatureRequest(
  @Json(name = "attestation_copy") val attestationCopy: String?,
  @Json(name = "external_user_id") val externalUserId: String,
  @Json(name = "network_consented") val networkConsented: Boolean,
  @Json(name = "signature_key") val signatureKey: String,
  @Json(name = "med_name_ids") val medIds: List<Long>?,
  @Json(name = "partner_pharmacy_npi") val npi: Long?
)
