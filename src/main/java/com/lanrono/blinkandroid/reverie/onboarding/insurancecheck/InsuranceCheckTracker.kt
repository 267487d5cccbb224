/*
 * Wraps AnalyticsTracker with fixed event names and property maps for the insurance screen. It
 * sends a page-visit event, a screen view, and two "Clicked" events that share the Reverie
 * category.
 */
package com.lanrono.blinkandroid.reverie.onboarding.insurancecheck

import analytics.AnalyticsTracker
import javax.inject.Inject

class InsuranceCheckTracker @Inject constructor(private val trackingUtils: AnalyticsTracker) {
    fun trackPageVisitInsuranceCollection() {
        trackingUtils.trackEvent("Page Visit: Insurance Collection")
    }

    fun trackInsuranceCheckScreen() {
        trackingUtils.trackScreen("Insurance Collection")
    }

    /**
     * Records the selected type as "government" or "commercial" under toggle_to_state; the
     * fragment calls this on continue, not when the toggle changes.
     */
    fun trackCommercialGovernmentToggle(isGovernment: Boolean) {
        trackingUtils.sendEvent(
            "Clicked",
            mapOf(
                "category" to "Reverie",
                "targetType" to "toggle",
                "targetName" to "insurance_type_toggle",
                "toggle_to_state" to if (isGovernment) {
                    "government"
                } else {
                    "commercial"
                }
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
}
