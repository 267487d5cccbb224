package com.lanrono.blinkandroid.core.reverie.prescriptions

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so any key may be absent or null in the JSON and the object still
 * parses. Parcelize lets it pass between screens in a Bundle.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class SpecialPricing(
  @Json(name = "first_price_with_taltazo")
  val firstPriceWithTaltazo: Int?,
  @Json(name = "first_price_without_taltazo")
  val firstPriceWithoutTaltazo: Int?,
  @Json(name = "next_price_with_taltazo")
  val nextPriceWithTaltazo: Int?,
  @Json(name = "next_price_without_taltazo")
  val nextPriceWithoutTaltazo: Int?,
  @Json(name = "next_price_without_taltazo_display")
  val nextPriceWithoutTaltazoDisplay: String?,
  val content: String?
) : Parcelable
