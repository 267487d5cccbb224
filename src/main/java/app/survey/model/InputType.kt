package app.survey.model

import com.squareup.moshi.Json as ApiName

enum class InputType {
    @ApiName(name = "email") EMAIL,
    @ApiName(name = "password") PASSWORD,
    @ApiName(name = "number") NUMBER,
    @ApiName(name = "tel") TELEPHONE,
    @ApiName(name = "text") TEXT,
}
