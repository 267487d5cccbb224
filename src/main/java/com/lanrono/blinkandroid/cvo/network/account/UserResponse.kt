/*
 * Top-level user payload in which the account object is required and non-null, while the card,
 * pharmacy, stats, session, experiments and pricing tiers are nullable. The two Boolean flags
 * default to false when they are absent.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.lanrono.blinkandroid.cvo.core.pharmacy.NetworkPharmacy
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * blink_card is nullable but has no default value, unlike the other nullable fields.
 */
@JsonClass(generateAdapter = true)
data class UserResponse(
    @Json(name = "account") val account: AccountResponse,
    @Json(name = "blink_card") val blinkCard: BlinkCard?,
    @Json(name = "pharmacy") val pharmacy: NetworkPharmacy? = null,
    @Json(name = "magic_pharmacy") val magicPharmacy: NetworkPharmacy? = null,
    @Json(name = "stats") val stats: UserStats? = null,
    @Json(name = "session") val session: BackendSession? = null,
    @Json(name = "experiments") val experiments: List<Experiment>? = null,
    @Json(name = "available_pricing_tiers") val pricingTiers: List<PricingTier>? = null,
    @Json(name = "is_reverie_user") val isReverieUser: Boolean = false,
    @Json(name = "is_magic_verified") val isMagicUser: Boolean = false,
)
