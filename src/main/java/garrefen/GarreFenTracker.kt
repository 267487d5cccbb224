/*
 * Sends the pharmacy selector's page-visit event and screen name to the analytics tracker; the
 * dialog calls both each time its view is created.
 */
package garrefen

import analytics.AnalyticsTracker

class GarreFenTracker (
    private val trackingUtils: AnalyticsTracker
){
    /** track page visit */
    fun trackPageVisit() {
        trackingUtils.trackEvent("Page Visit: Select Pharmacy")
    }

    fun trackScreenView() {
        trackingUtils.trackScreen("Pharmacy Selector")
    }
}
