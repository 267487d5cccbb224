package com.lanrono.blinkandroid.cvo.network.account

import hh.Json
import hh.JsonClass

/**
 * externalUserId, networkConsented and signatureKey are non-null, so these must be supplied; the
 * rest may be null.
 */
@JsonClass(generateAdapter = true)
data class PersistSignatureRequest(
  @Json("attestation_copy") val attestationCopy: String?,
  @Json("external_user_id") val externalUserId: String,
  @Json("network_consented") val networkConsented: Boolean,
  @Json("signature_key") val signatureKey: String,
  @Json("med_name_ids") val medIds: List<Long>?,
  @Json("partner_pharmacy_npi") val npi: Long?
)
