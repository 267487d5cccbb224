package app.ui.status

import json.ApiName

enum class BadgeStyle {
    /**
     * ApiName values are the wire strings; renaming the constant does not change them.
     */
    @ApiName(name = "active")
    ACTIVE,
    @ApiName(name = "filled")
    FILLED
}
