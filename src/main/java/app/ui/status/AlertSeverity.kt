package app.ui.status

import json.ApiName

enum class AlertSeverity {
    /**
     * Wire strings come from ApiName, so reordering or renaming constants leaves parsing
     * unchanged.
     */
    @ApiName(name = "info")
    INFO,
    @ApiName(name = "warning")
    WARNING,
    @ApiName(name = "error")
    ERROR
}
