/*
 * Carries a link and two texts read from JSON keys link, full_text and link_text.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.Json

data class BoxWarning(
    @Json(name = "link") val boxUrl: String?,
    @Json(name = "full_text") val fullText: String?,
    @Json(name = "link_text") val linkText: String?,
) {
    /**
     * False when either text is null or empty; otherwise a case-sensitive substring check.
     */
    fun isLinkTextInFullText(): Boolean {
        return !fullText.isNullOrEmpty() && !linkText.isNullOrEmpty() && fullText.contains(linkText)
    }
}
