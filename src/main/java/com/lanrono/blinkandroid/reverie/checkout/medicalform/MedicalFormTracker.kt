/*
 * Wraps an AnalyticsTracker to send fixed event names for the medical form's page visit, patient
 * info view and continue click.
 */
package com.lanrono.blinkandroid.reverie.checkout.medicalform

import analytics.AnalyticsTracker

class MedicalFormTracker(private val trackingUtils: AnalyticsTracker) {
    fun trackPageVisitMAC() {
        trackingUtils.trackEvent("Page Visit: MAC")
    }

    fun trackPatientInfoScreen() {
        trackingUtils.trackEvent("Patient Info")
    }

    fun trackContinueClick() {
        trackingUtils.trackEvent("Clicked continue button: Patient Info")
    }
}
