/*
 * Badge styles, which Moshi maps from the JSON names "active" and "filled".
 */
package app.ui.status

import com.squareup.moshi.Json

enum class BadgeStyle {
    @Json(name = "active")
    ACTIVE,
    @Json(name = "filled")
    FILLED
}
