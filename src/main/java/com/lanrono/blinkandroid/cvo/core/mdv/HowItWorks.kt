/*
 * Holds one how-it-works step: a title, an image name, a description and a step label, all strings
 * and all required in JSON.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class HowItWorks(
    @Json(name = "title") public val title: String,
    @Json(name = "image_name") public val imageName: String,
    @Json(name = "description") public val description: String,
    @Json(name = "step") public val step: String
)
