package app.pricing

import json.ApiName

enum class ActionType {
    @ApiName("call_support")
    CALL_SUPPORT,

    @ApiName("manage_refills")
    MANAGE_REFILLS,

    @ApiName("special_pricing")
    SPECIAL_PRICING,

    @ApiName("open_url")
    OPEN_URL,

    /**
     * The wire name "request_price" is tied to this constant, so renaming the constant leaves the
     * JSON mapping unchanged.
     */
    @ApiName("request_price")
    REQUEST_TYPE
}
