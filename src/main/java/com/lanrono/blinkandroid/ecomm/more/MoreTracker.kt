package com.lanrono.blinkandroid.ecomm.more

import analytics.AnalyticsTracker

/**
 * Each method sends one fixed label to the analytics tracker; the pharmacies search is sent as an
 * event, the others through setUserEmail.
 */
class MoreTracker(private val tracker: AnalyticsTracker) {
  fun trackContactUs() {
    tracker.setUserEmail("Contact Us")
  }

  fun trackParticipatingPharmaciesSearch() {
    tracker.trackEvent("Participating Pharmacies Search")
  }

  fun trackPharmacistInstructions() {
    tracker.setUserEmail("Pharmacist Instructions")
  }
  fun trackPatientInstructions(){
    tracker.setUserEmail("Patient Instructions")
  }
  fun trackMoreTab(){
    tracker.setUserEmail("More Tab")
  }
}
