/*
 * Wraps AnalyticsTracker with the fixed event names of the lookup flow. Most methods send one
 * constant event, and trackPageVisitRegistration sends two in order. Only the failure event
 * carries caller data, and it goes through its own send method. Screen views use trackScreen
 * instead.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxlookup

import analytics.AnalyticsTracker

class RxLookupTracker(private val trackingUtils:  AnalyticsTracker) {

  fun trackContinueClick() = with(trackingUtils) {
    sendEvent(
      "Clicked",
      mapOf(
        "category" to "Reverie",
        "targetType" to "button",
        "targetName" to "continue",
      )
    )
  }

  /**
   * Sends the attempt event and then the registration page visit.
   */
  fun trackPageVisitRegistration() = with(trackingUtils) {
    trackEvent("Click: Account Creation Attempted")
    trackEvent("Page Visit: Registration")
  }

  fun trackPageVisitVerifyPatientInfo() = with(trackingUtils){
    trackEvent("Page Visit: Verify Patient Info")
  }

  fun trackVerificationAttempted() = with(trackingUtils){
    trackEvent("Click: Verify Patient Info Attempted")
  }

  fun trackVerifyPatientInfoSuccessful() = with(trackingUtils){
    trackEvent("Verify Patient Info Successful")
  }

  /**
   * Each argument is placed in the map under the key with the same name.
   */
  fun trackVerifyPatientInfoFailed(errorStatus: String, errorMessage: String, errorCode: String) = with(trackingUtils){
    sendMixpanelEvent("Verify Patient Info Failed",
      mapOf("errorStatus" to errorStatus, "errorMessage" to errorMessage, "errorCode" to errorCode))
  }

  fun trackRxLookupScreen() {
    trackingUtils.trackScreen("Rx Lookup")
  }
}
