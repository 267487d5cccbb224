package com.lanrono.blinkandroid.ecomm.more

import analytics.AnalyticsTracker

/**
 * Each method sends one fixed label to the analytics tracker; the pharmacies search is sent as an
 * event, the others as screen views.
 */
class MoreTracker(private val tracker: AnalyticsTracker) {
  fun trackContactUs() {
    tracker.trackScreen("Contact Us")
  }

  fun trackParticipatingPharmaciesSearch() {
    tracker.trackEvent("Participating Pharmacies Search")
  }

  fun trackPharmacistInstructions() {
    tracker.trackScreen("Pharmacist Instructions")
  }
  fun trackPatientInstructions(){
    tracker.trackScreen("Patient Instructions")
  }
  fun trackMoreTab(){
    tracker.trackScreen("More Tab")
  }
}
