/*
 * Holds one cart line item as it travels over the network, with each property mapped to its JSON
 * key by a Moshi @Json name and read and written by NetworkCartItemJsonAdapter. Every property has
 * a default, so a missing key leaves null, or false for the two non-nullable flags.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.lanrono.blinkandroid.cvo.core.pricing.PurchasePrice
import com.lanrono.blinkandroid.cvo.network.coupon.Coupon
import com.lanrono.blinkandroid.cvo.network.medication.NetworkUserMessage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only isRecurring and isTaltaZoEligible are non-nullable; the adapter rejects an explicit JSON
 * null for them instead of defaulting it. quantity is a Float, so a value such as 1.5 is read as
 * given.
 */
@JsonClass(generateAdapter = true)
data class NetworkCartItem(
    @Json(name = "coupon") val coupon: Coupon? = null,
    @Json(name = "formatted_description") val formattedDescription: String? = null,
    @Json(name = "formatted_name") val formattedName: String? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "med_id") val medId: String? = null,
    @Json(name = "med_name_id") val medNameId: String? = null,
    @Json(name = "price") val price: PurchasePrice? = null,
    @Json(name = "quantity") val quantity: Float? = null,
    @Json(name = "slug") val slug: String? = null,
    @Json(name = "user_message") val userMessage: NetworkUserMessage? = null,
    @Json(name = "warning") val warning: String? = null,
    @Json(name = "prescription") val prescriptionData: PrescriptionData? = null,
    @Json(name = "rx_src_pharmacy_id") val pharmacyId: String? = null,
    @Json(name = "rx_src_provider_id") val providerId: String? = null,
    @Json(name = "rx_src_type") val sourceType: String? = null,
    @Json(name = "is_telemed_eligible") val isTelemedEligible: Boolean? = null,
    @Json(name = "is_recurring") val isRecurring: Boolean = false,
    @Json(name = "is_auto_refill_eligible") val isTaltaZoEligible: Boolean = false
)
