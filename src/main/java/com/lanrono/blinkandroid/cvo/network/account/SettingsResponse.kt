/*
 * Pairs the android and common JSON sections. Neither property has a default, so both must always
 * be passed.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingsResponse(
    @Json(name = "android")
    val forceUpgradeResponse: ForceUpgradeResponse?,
    @Json(name = "common")
    val commonSettingsResponse: CommonSettingsResponse?,
)
