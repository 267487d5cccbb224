/*
 * Holds one drug's details read from JSON; medId, medName and ndc are non-null properties, while
 * the DEA level, description, dosage, form, maintenance and temperature flags and name id may be
 * null.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrugDetail(
    @Json(name = "dea_level")
    val deaLevel: Int?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "dosage")
    val dosage: String?,
    @Json(name = "form")
    val form: String?,
    @Json(name = "is_maintenance_drug")
    val isMaintenanceDrug: Boolean?,
    @Json(name = "is_temperature_controlled")
    val isTemperatureControlled: Boolean?,
    @Json(name = "med_id")
    val medId: String,
    @Json(name = "med_name")
    val medName: String,
    @Json(name = "med_name_id")
    val medNameId: String?,
    @Json(name = "ndc")
    val ndc: String
)
