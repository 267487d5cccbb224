/*
 * Turns verification-screen actions into calls on the injected analytics tracker. The page visit
 * is a named event and the screen view uses trackScreen. Button clicks are "Clicked" events with
 * category, target type and name. The two limit events carry only the category.
 */
package com.lanrono.blinkandroid.reverie.onboarding.verification

import analytics.AnalyticsTracker
import javax.inject.Inject

class VerificationTracker @Inject constructor(private val trackingUtils: AnalyticsTracker) {

    fun trackPageVisit2Fa() {
        // A page visit is a named event, not a sendEvent with properties.
        trackingUtils.trackEvent("Page Visit: 2FA")
    }

    /**
     * The view model calls this from getVerificationCode, so it fires on every code request,
     * including the automatic one made when the view is created.
     */
    fun trackSendAnotherCodeClick() {
        trackingUtils.sendEvent(
            "Clicked",
            mapOf(
                "category" to "Reverie",
                "targetType" to "button",
                "targetName" to "send_another_code"
            )
        )
    }

    fun trackContinueClick() {
        trackingUtils.sendEvent(
            "Clicked",
            mapOf(
                "category" to "Reverie",
                "targetType" to "button",
                "targetName" to "continue"
            )
        )
    }

    /**
     * Fires once per view model, when failed code requests reach their limit.
     */
    fun trackRequestLimitReached() {
        trackingUtils.sendEvent(
            "request_limit_reached",
            mapOf(
                "category" to "Reverie"
            )
        )
    }

    fun trackVerifyLimitReached() {
        trackingUtils.sendEvent(
            "verify_limit_reached",
            mapOf(
                "category" to "Reverie"
            )
        )
    }

    fun trackVerificationScreen() {
        trackingUtils.trackScreen("2FA Verification")
    }
}
