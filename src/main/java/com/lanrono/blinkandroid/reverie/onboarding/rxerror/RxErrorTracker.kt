/*
 * Sends analytics for the Rx error screen through AnalyticsTracker: one screen view and three
 * "Clicked" events. The click events share category "Reverie" and targetType "button" and differ
 * only in targetName. A new button can reuse the same map shape with its own targetName.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxerror

import analytics.AnalyticsTracker

class RxErrorTracker(
    private val trackingUtils: AnalyticsTracker,
) {
    fun trackRxErrorScreen() = trackingUtils.trackScreen("Rx Error")

    fun trackGoBackAndTryAgainClicked() =
        trackingUtils.sendEvent(
            "Clicked",
            mapOf(
                "category" to "Reverie",
                "targetType" to "button",
                "targetName" to "go_back_try_again",
            ),
        )

    fun trackCallCustomerSupportClicked() =
        trackingUtils.sendEvent(
            "Clicked",
            mapOf(
                "category" to "Reverie",
                "targetType" to "button",
                "targetName" to "call_support",
            ),
        )

    fun trackStartChatClicked() =
        trackingUtils.sendEvent(
            "Clicked",
            mapOf(
                "category" to "Reverie",
                "targetType" to "button",
                "targetName" to "chat_support",
            ),
        )
}
