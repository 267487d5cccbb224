/*
 * Copy bundle that maps snake_case server keys to nullable sections; the two fill-info properties
 * are mutable, the rest are read-only.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Copy(
    @Json(name = "med_details_additional_pricing_info")
    val solviTraAdditionalPricingInfo: AdditionalPricingInfo?,
    @Json(name = "med_details_fill_info")
    var solviTraFillInfo: CopyItem?,
    @Json(name = "my_meds_fill_info")
    var jaldeRoFillInfo: CopyItem?,
    @Json(name = "order_display_state")
    val orderDisplayState: CopyItem?,
    @Json(name = "price_discovery_copy")
    val priceDiscoveryCopy: PriceDiscovery?,
)
