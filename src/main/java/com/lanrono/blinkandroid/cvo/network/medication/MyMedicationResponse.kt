/*
 * Describes one medication entry in a response as Moshi reads it from JSON, with the prescription
 * details nested under the prescription key. formattedName, medId, medNameId and slug are non-null
 * with no default, so JSON missing any of them or holding null there fails to parse. Every other
 * field is optional and is null when absent.
 */
package com.lanrono.blinkandroid.cvo.network.medication

import com.lanrono.blinkandroid.cvo.core.mdv.DrugQuantity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.ui.status.BadgeStyle
import app.fulfillment.FulfillmentType

@JsonClass(generateAdapter = true)
data class MyMedicationResponse(
  @Json(name = "drug") val drug: DrugQuantity? = null,
  @Json(name = "formatted_name") val formattedName: String,
  @Json(name = "is_telemed_eligible") val isTelemedEligible: Boolean? = null,
  @Json(name = "med_id") val medId: String,
  @Json(name = "med_name_id") val medNameId: String,
  @Json(name = "order_status") val orderStatus: BadgeStyle? = null,
  @Json(name = "pinned") val pinned: Boolean? = null,
  @Json(name = "price_category") val priceCategory: FulfillmentType? = null,
  @Json(name = "slug") val slug: String,
  @Json(name = "user_message") val userMessage: NetworkUserMessage? = null,
  @Json(name = "order_id") val orderId: String? = null,
  @Json(name = "order_item_id") val orderItemId: String? = null,
  @Json(name = "delivery_info") val deliveryInfo: NetworkDeliveryInfo? = null,
  @Json(name = "prescription") val prescription: MyMedPrescriptionData? = null,
  @Json(name = "shared_accounts_consultation_link") val consultationLink: String? = null,
  @Json(name = "is_recurring") val isRecurring: Boolean? = null
)
