package com.lanrono.blinkandroid.cvo.network.account

import hh.Json
import hh.JsonClass

/**
 * Fields have no defaults, so a missing "android" or "common" key simply yields null.
 */
@JsonClass(generateAdapter = true)
data class SettingsResponse(
    @Json(name = "android")
    val forceUpgradeResponse: ForceUpgradeResponse?,
    @Json(name = "common")
    val commonSettingsResponse: CommonSettingsResponse?,
)
