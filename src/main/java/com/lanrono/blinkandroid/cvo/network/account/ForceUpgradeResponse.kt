/*
 * Holds the upgrade-notice payload read from JSON: for plain and brx variants alike, a force group
 * and a warn group, each with a point given as a string, a message text and a list of version
 * strings.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No property has a default, but all are nullable, so a key missing from the JSON leaves that
 * property null instead of failing the parse.
 */
@JsonClass(generateAdapter = true)
data class ForceUpgradeResponse(
    @Json(name = "force_upgrade_at") val forceUpgradeAt: String?,
    @Json(name = "force_upgrade_text") val forceUpgradeText: String?,
    @Json(name = "brx_force_upgrade_at") val bRxForceUpgradeAt: String?,
    @Json(name = "brx_force_upgrade_text") val bRxForceUpgradeText: String?,
    @Json(name = "force_upgrade_versions") val forceUpgradeVersions: List<String>?,
    @Json(name = "brx_force_upgrade_versions") val bRxForceUpgradeVersions: List<String>?,
    @Json(name = "warn_at") val warnAt: String?,
    @Json(name = "warning_text") val warningText: String?,
    @Json(name = "brx_warn_upgrade_at") val bRxWarnUpgradeAt: String?,
    @Json(name = "brx_warn_upgrade_text") val bRxWarnUpgradeText: String?,
    @Json(name = "warn_upgrade_versions") val warnUpgradeVersions: List<String>?,
    @Json(name = "brx_warn_upgrade_versions") val bRxWarnUpgradeVersions: List<String>?,
)
