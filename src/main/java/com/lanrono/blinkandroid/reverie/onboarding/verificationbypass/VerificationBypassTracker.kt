/*
 * Sends two analytics calls for the verification bypass step: a "Clicked" event for the
 * skip_verification button and a screen view.
 */
package com.lanrono.blinkandroid.reverie.onboarding.verificationbypass

import analytics.AnalyticsTracker

class VerificationBypassTracker(
    private val trackingUtils: AnalyticsTracker
) {

    fun trackSkipVerificationClick() = trackingUtils.sendEvent(
        "Clicked",
        mapOf(
            "category" to "Reverie",
            "targetType" to "button",
            "targetName" to "skip_verification"
        )
    )

    fun trackVerificationBypassScreen() = trackingUtils.trackScreen("Verification Bypass")
}
