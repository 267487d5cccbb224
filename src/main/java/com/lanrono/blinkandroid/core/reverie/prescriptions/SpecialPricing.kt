/*
 * Holds four nullable integer prices and two nullable strings read from JSON under snake_case
 * keys, and carries them between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must stay in lockstep: both handle the four boxed prices first and then
 * the two strings, in declaration order, so reordering or adding a field on only one side shifts
 * every later read and mismatches the values.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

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
) : Parcelable {
  // Written by hand in the form the Parcelize compiler plugin generates (no plugin in this build).
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // writeValue stores a type tag before each value, so a null price comes back as null after the
    // round trip instead of as zero.
    parcel.writeValue(firstPriceWithTaltazo)
    parcel.writeValue(firstPriceWithoutTaltazo)
    parcel.writeValue(nextPriceWithTaltazo)
    parcel.writeValue(nextPriceWithoutTaltazo)
    parcel.writeString(nextPriceWithoutTaltazoDisplay)
    parcel.writeString(content)
  }

  companion object CREATOR : Parcelable.Creator<SpecialPricing> {
    override fun createFromParcel(parcel: Parcel): SpecialPricing {
      val loader = Int::class.java.classLoader
      return SpecialPricing(
        parcel.readValue(loader) as Int?,
        parcel.readValue(loader) as Int?,
        parcel.readValue(loader) as Int?,
        parcel.readValue(loader) as Int?,
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<SpecialPricing?> = arrayOfNulls(size)
  }
}
