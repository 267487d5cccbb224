/*
 * Holds one medication's descriptive strings as read from JSON, each under the snake_case name in
 * its @Json annotation and defaulting to null when the key is missing.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use OrderMedicationJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class OrderMedication(
    @Json(name = "alternate_name")
    val alternateName: String? = null,
    @Json(name = "dosage_form")
    val dosageForm: String? = null,
    @Json(name = "med_id")
    val medId: String? = null,
    @Json(name = "med_name_id")
    val medNameId: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "route")
    val route: String? = null,
    @Json(name = "strength")
    val strength: String? = null,
    @Json(name = "strength_uom")
    val strengthUom: String? = null,
    @Json(name = "billing_unit")
    val billingUnit: String? = null,
    @Json(name = "type")
    val type: String? = null
)
