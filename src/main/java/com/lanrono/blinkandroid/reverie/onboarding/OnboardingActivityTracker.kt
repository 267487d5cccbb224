/*
 * Sends onboarding analytics through the injected AnalyticsTracker. Each click method fires a
 * "Clicked" event whose property map carries category "Reverie" and a targetName for the control,
 * while trackOnBoarding records a screen view instead. The methods share no state and can be
 * called in any order.
 */
package com.lanrono.blinkandroid.reverie.onboarding

import analytics.AnalyticsTracker

class OnboardingActivityTracker(private val trackingUtils: AnalyticsTracker) {

    fun trackCallCustomerSupport() =
        trackingUtils.sendEvent(
            "Clicked",
            mapOf(
                "category" to "Reverie",
                "targetType" to "button",
                "targetName" to "call_support"
            )
        )

    fun trackStartChat() =
        trackingUtils.sendEvent(
            "Clicked",
            mapOf(
                "category" to "Reverie",
                "targetType" to "button",
                "targetName" to "chat_support"
            )
        )

    /**
     * Unlike the other click events, this map has no targetType entry.
     */
    fun trackBackClicked() =
        trackingUtils.sendEvent(
            "Clicked",
            mapOf(
                "category" to "Reverie",
                "targetName" to "dismiss_onboarding_flow"
            )
        )

    fun trackSignInClicked() =
        trackingUtils.sendEvent(
            "Clicked",
            mapOf(
                "category" to "Reverie",
                "targetType" to "button",
                "targetName" to "sign_in"
            )
        )

    fun trackOnBoarding() = trackingUtils.trackScreen("Reverie Onboarding")
}
