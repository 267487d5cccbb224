/*
 * Describes one prescription as Moshi reads it from JSON, with each @Json name giving the
 * snake_case key for its property. It nests the Pharmacy and Prescriber types from this package
 * alongside other detail types such as Copy and RefillDetails. Nullable properties, such as
 * pharmacy, lastFillDate and retailPrice, accept a JSON null. A null in any non-null property
 * makes parsing fail.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.lanrono.blinkandroid.core.reverie.common.BoxWarning
import app.pharmacy.FulfillmentOptionType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Prescription(
  @Json(name = "copy")
  val copy: Copy,
  @Json(name = "days_supply")
  val daysSupply: Double,
  @Json(name = "drug_detail")
  val drugDetail: DrugDetail,
  @Json(name = "eligible_for_purchase")
  val eligibleForPurchase: Boolean,
  @Json(name = "expiration_date")
  val expirationDate: String,
  @Json(name = "is_digital")
  val isDigital: Boolean?,
  @Json(name = "is_obscured_savings_med")
  val isObscuredSavingsMed: Boolean?,
  @Json(name = "is_my_med_purchase_options")
  val isMyMedPurchaseOptions: Boolean?,
  @Json(name = "last_fill_date")
  val lastFillDate: String?,
  @Json(name = "last_modified")
  val lastModified: String,
  @Json(name = "med_description")
  val medDescription: String,
  @Json(name = "oms_item_details")
  val omsItemDetails: OmsItemDetails,
  @Json(name = "pharma_partner")
  val pharmaPartner: PharmaPartner?,
  @Json(name = "pharmacy")
  val pharmacy: Pharmacy?,
  @Json(name = "prescriber")
  val prescriber: Prescriber,
  @Json(name = "purchase_options")
  val purchaseOptions: PurchaseOptions,
  @Json(name = "quantity")
  val quantity: Double,
  @Json(name = "refill_details")
  val refillDetails: RefillDetails,
  @Json(name = "retail_price")
  val retailPrice: Int?,
  @Json(name = "rxos_order_id")
  val rxosOrderId: String,
  @Json(name = "rxos_prescription_id")
  val rxosPrescriptionId: String,
  @Json(name = "scenario")
  val scenario: String,
  @Json(name = "script_number")
  val scriptNumber: String,
  @Json(name = "box_warning")
  val boxWarning: BoxWarning?,
  val fulfillmentType: FulfillmentOptionType?,
  var selectedPurchaseOption: PurchaseOption? = null,
  val termsAccepted: Boolean = false
)
