/*
 * Describes a consultation as twelve optional properties mapped to snake_case JSON keys such as
 * created_on and is_completed. Every property defaults to null, so a Consultation can be built
 * from any subset of them. Status and condition use DisplayableStringValue, and price uses
 * DisplayableDoubleValue.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Consultation(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "created_on")
    val createdOn: String? = null,
    @Json(name = "updated_on")
    val updatedOn: String? = null,
    @Json(name = "provider")
    val provider: String? = null,
    @Json(name = "creation_status")
    val creationStatus: String? = null,
    @Json(name = "raw_status")
    val rawStatus: String? = null,
    @Json(name = "display_status")
    val displayStatus: String? = null,
    @Json(name = "link")
    val link: String? = null,
    @Json(name = "is_completed")
    val isCompleted: Boolean? = null,
    @Json(name = "status")
    val status: DisplayableStringValue? = null,
    @Json(name = "condition")
    val condition: DisplayableStringValue? = null,
    @Json(name = "price")
    val price: DisplayableDoubleValue? = null
)
