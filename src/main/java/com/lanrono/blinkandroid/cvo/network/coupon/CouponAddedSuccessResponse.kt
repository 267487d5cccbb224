/*
 * Describes a coupon after it is added. With no @Json names, the JSON keys match the property
 * names, and only name has no default.
 */
package com.lanrono.blinkandroid.cvo.network.coupon

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponAddedSuccessResponse(
  val code: String? = null,
  val combinable: Boolean = false,
  val description: String? = null,
  val discount: String? = null,
  val expiresOn: String? = null,
  val firstFillOnly: Boolean = false,
  val name: String,
  val type: String? = null
)
