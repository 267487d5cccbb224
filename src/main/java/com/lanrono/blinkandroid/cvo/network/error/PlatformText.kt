package com.lanrono.blinkandroid.cvo.network.error

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlatformText(
    val android: String?,
    val native: String?,
    val default: String?
) {
    // Prefers the Android text, then the native one, then the default.
    val text: String?
        get() = android ?: (native ?: default)
}
