/*
 * Defines the delivery item sent and received over the network, with every property optional and
 * mapped to a snake_case JSON key.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.lanrono.blinkandroid.cvo.core.pharmacy.NetworkPharmacy
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.lanrono.blinkandroid.common.RxSourceType

/**
 * Moshi finds DeliveryItemJsonAdapter for this class. Every property defaults to null, so a
 * missing key and a JSON null give the same value.
 */
@JsonClass(generateAdapter = true)
data class DeliveryItem(
    @Json(name = "item_id") val id: String? = null,
    @Json(name = "formatted_name") val formattedName: String? = null,
    @Json(name = "pharmacy") val pharmacy: NetworkPharmacy? = null,
    @Json(name = "provider") val provider: NetworkProvider? = null,
    @Json(name = "shipper") val shipper: String? = null,
    @Json(name = "tracking_number") val trackingNumber: String? = null,
    @Json(name = "tracking_url") val trackingUrl: String? = null,
    @Json(name = "rx_src_type") val sourceType: RxSourceType? = null
)
