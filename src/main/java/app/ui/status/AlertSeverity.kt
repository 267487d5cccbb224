/*
 * Alert severity levels, which Moshi reads from the JSON names "info", "warning" and "error".
 */
package app.ui.status

import com.squareup.moshi.Json

enum class AlertSeverity {
    @Json(name = "info")
    INFO,
    @Json(name = "warning")
    WARNING,
    @Json(name = "error")
    ERROR
}
