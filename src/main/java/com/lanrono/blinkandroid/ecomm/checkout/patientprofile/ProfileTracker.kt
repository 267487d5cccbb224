/*
 * Sends two fixed analytics events: one for the page visit, one for the additional patient
 * profile.
 */
package com.lanrono.blinkandroid.ecomm.checkout.patientprofile

import analytics.AnalyticsTracker

class ProfileTracker(private val trackingUtils: AnalyticsTracker) {


    fun trackPageVisit(){
        trackingUtils.trackEvent("Page Visit: MAC")
    }

    fun trackAdditionalProfile(){
        trackingUtils.trackEvent("Additional Patient Profile")

    }

}
