package app.survey.model

import json.ApiName

/**
 * EQUALS, mapped to "equals", is the only comparison defined.
 */
enum class Operator {
    @ApiName(name = "equals") EQUALS,
}
