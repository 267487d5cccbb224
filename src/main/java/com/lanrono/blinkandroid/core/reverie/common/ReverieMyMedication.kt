/*
 * Holds one medication record as Moshi reads it from a JSON object, with each constructor
 * parameter bound to a snake_case key by its @Json name. Six properties are non-null (detail,
 * eligibleForCart, eligibleForFill, prescriber, prices, scriptNumber), so a payload lacking any of
 * them cannot be turned into this type. Dates and state stay unparsed strings.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.pharmacy.FulfillmentOptionType

/**
 * With generateAdapter set to true, Moshi looks for ReverieMyMedicationJsonAdapter in this package
 * instead of reading the class by reflection. Renaming a key here therefore also needs the
 * matching change in that adapter's names and write calls.
 */
@JsonClass(generateAdapter = true)
data class ReverieMyMedication(
    @param:Json(name = "partnership_refill_eligible") val partnershipRefillEligible: Boolean?,
    @param:Json(name = "consumer_refill_date") val consumerRefillDate: String?,
    @param:Json(name = "copy") val medicationCopy: MedicationCopy?,
    @param:Json(name = "created_date") val createdDate: String?,
    @param:Json(name = "detail") val detail: Detail,
    @param:Json(name = "eligible_for_cart") val eligibleForCart: Boolean,
    @param:Json(name = "eligible_for_fill") val eligibleForFill: Boolean,
    @param:Json(name = "expiration_date") val expirationDate: String?,
    @param:Json(name = "fill_cost") val fillCost: FillCost?,
    @param:Json(name = "fulfillment_type") val fulfillmentType: FulfillmentOptionType?,
    @param:Json(name = "item_id") val itemId: String?,
    @param:Json(name = "last_fill_date") val lastFillDate: String?,
    @param:Json(name = "last_modified") val lastModified: String?,
    @param:Json(name = "order_id") val orderId: String?,
    @param:Json(name = "pharmacy") val pharmacy: Pharmacy?,
    @param:Json(name = "prescriber") val prescriber: Prescriber,
    @param:Json(name = "prices") val prices: List<Price>,
    @param:Json(name = "refills_orig") val refillsOrig: Double?,
    @param:Json(name = "scenario") val scenario: String?,
    @param:Json(name = "script_number") val scriptNumber: String,
    @param:Json(name = "sig_text") val sigText: String?,
    @param:Json(name = "state") val state: String?,
    @param:Json(name = "written_date") val writtenDate: String?
)
