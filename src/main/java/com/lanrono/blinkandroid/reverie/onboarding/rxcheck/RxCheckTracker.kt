/*
 * Sends the Rx check analytics: the screen view, a page visit event, and Clicked events for option
 * toggles and the continue button.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxcheck

import analytics.AnalyticsTracker

class RxCheckTracker(private val trackingUtils: AnalyticsTracker) {

    /**
     * toggle_to_state is no when noSelected is true and yes otherwise, so it mirrors the card
     * picked.
     */
    fun trackCardSelected(noSelected: Boolean) {
        trackingUtils.sendEvent("Clicked", mapOf(
            "category" to "Reverie",
            "targetType" to "toggle",
            "targetName" to "Rx Check Option",
            "toggle_to_state" to if (noSelected) "no" else "yes"
        ))
    }

    fun trackContinueClicked() {
        trackingUtils.sendEvent("Clicked", mapOf(
            "category" to "Reverie",
            "targetType" to "button",
            "targetName" to "continue"
        ))

    }

    fun trackPageVisitVerifyRx() {
        trackingUtils.trackEvent("Page Visit: Verify Rx")
    }

    fun trackRxCheckScreen() {
        trackingUtils.trackScreen("Rx Check")
    }
}
