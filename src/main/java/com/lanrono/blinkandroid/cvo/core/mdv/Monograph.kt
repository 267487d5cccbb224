/*
 * Holds the text sections of a medication monograph, each read from the snake_case key given in
 * its @Json annotation. Every property is a nullable String, so any section may be absent.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi resolves this type's adapter to MonographJsonAdapter, whose key
 * table must match the names used here.
 */
@JsonClass(generateAdapter = true)
data class Monograph(
    @Json(name = "brand_names") val brandNames: String?,
    @Json(name = "disclaimer") val disclaimer: String?,
    @Json(name = "doc_info") val docInfo: String?,
    @Json(name = "drug_interactions") val drugInteractions: String?,
    @Json(name = "how_to_use") val howToUse: String?,
    @Json(name = "id") val id: String?,
    @Json(name = "medical_alert") val medicalAlert: String?,
    @Json(name = "missed_dose") val missedDoes: String?,
    @Json(name = "notes") val notes: String?,
    @Json(name = "other_uses") val otherUses: String?,
    @Json(name = "overdose") val overdose: String?,
    @Json(name = "precautions") val precautions: String?,
    @Json(name = "pronunciation") val pronunciation: String?,
    @Json(name = "side_effects") val sideEffects: String?,
    @Json(name = "storage") val storage: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "uses") val uses: String?,
    @Json(name = "warning") val warning: String?
)
