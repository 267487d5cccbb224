package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request to update the pharmacy ID associated with a cart.
 *
 * @property pharmacyId pharmacy ID to associate with the cart.
 * @property force      bypass checks for matching distribution type. Use
 *                      it to force an e.DLP or non e.DLP pharmacy to be
 *                      associated even if it doesn't match the distribution
 *                      type of the pharmacy under consideration.
 */
@JsonClass(generateAdapter = true)
data class CartPharmacyUpdateRequest(
    @Json(name = "pharmacy_id") val pharmacyId: String? = null,
    @Json(name = "force") val force: Boolean = true
)
