/*
 * Comparison operators for conditions; Moshi reads the JSON string "equals" as EQUALS.
 */
package app.survey.model

import com.squareup.moshi.Json

enum class Operator {
    @Json(name = "equals") EQUALS,
}
