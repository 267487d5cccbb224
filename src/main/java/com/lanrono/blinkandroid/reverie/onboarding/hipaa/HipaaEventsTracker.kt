/*
 * Sends two HIPAA authorization analytics events: consent goes to Mixpanel and the page visit goes
 * to Branch, each carrying the given medication names as one string under the medicationNames key.
 */
package com.lanrono.blinkandroid.reverie.onboarding.hipaa

import analytics.AnalyticsTracker

class HipaaEventsTracker(private val trackingUtils: AnalyticsTracker) {

    fun trackHipaaAuthConsented(medNames: String) {
        trackingUtils.sendMixpanelEvent(
            event = "HIPAA Auth Consented",
            properties = mapOf("medicationNames" to medNames)
        )
    }

    fun trackHipaaAuthVisited(medNames: String) {
        trackingUtils.sendEventToBranch(
            name = "Page Visit: HIPAA Auth",
            params = mapOf("medicationNames" to medNames)
        )
    }
}
