/*
 * Holds four lists of WhyBlinkSection entries, each bound to a snake_case JSON key; none may be
 * null, so decoding fails if any key is absent.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WhyBlink(
    @Json(name = "default_value_props") val defaultValueProps: List<WhyBlinkSection>,
    @Json(name = "insurance_value_props") val insuranceValueProps: List<WhyBlinkSection>,
    @Json(name = "insurance_value_props_no_convenience") val insuranceValuePropsNoConvenience: List<WhyBlinkSection>,
    @Json(name = "default_value_props_no_convenience") val defaultValuePropsNoConvenience: List<WhyBlinkSection>
)
