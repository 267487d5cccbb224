package app.survey.model

import com.squareup.moshi.Json as ApiName

/**
 * EQUALS, mapped to "equals", is the only comparison defined.
 */
enum class Operator {
    @ApiName(name = "equals") EQUALS,
}
