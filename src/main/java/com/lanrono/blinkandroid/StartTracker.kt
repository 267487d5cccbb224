package com.lanrono.blinkandroid

import analytics.AnalyticsTracker

/**
 * Analytics of the start screen: its view and the clicks on its buttons, told apart by targetName.
 */
class StartTracker(private val trackingUtils: AnalyticsTracker) {

    fun trackScreenView() = trackingUtils.trackScreen("Start")

    fun trackClick(targetName: String) =
        trackingUtils.sendEvent(
            "Clicked",
            mapOf(
                "category" to "Start",
                "targetType" to "button",
                "targetName" to targetName
            )
        )
}
