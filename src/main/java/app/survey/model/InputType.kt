/*
 * Form input kinds; Moshi maps each JSON string to a constant, e.g. "tel" to TELEPHONE.
 */
package app.survey.model

import com.squareup.moshi.Json

enum class InputType {
    @Json(name = "email") EMAIL,
    @Json(name = "password") PASSWORD,
    @Json(name = "number") NUMBER,
    @Json(name = "tel") TELEPHONE,
    @Json(name = "text") TEXT,
}
