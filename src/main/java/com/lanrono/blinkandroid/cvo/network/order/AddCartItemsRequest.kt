/*
 * Holds the body of a request that adds items to a cart: flags for coupons, forcing and clearing,
 * the item list and pharmacy fields. clear defaults to true and all other fields to null.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddCartItemsRequest @JvmOverloads constructor(
    @Json(name = "clear_coupons")
    val clearCoupons: Boolean? = null,
    @Json(name = "force")
    val force: Boolean? = null,
    @Json(name = "clear")
    val clear: Boolean = true,
    @Json(name = "items")
    val items: List<AddCartItem>? = null,
    @Json(name = "pharmacy_brand")
    val pharmacyBrand: String? = null,
    @Json(name = "pharmacy_id")
    val pharmacyId: String? = null,
    @Json(name = "auto_transfer")
    val autoTransfer: Boolean? = null
)
