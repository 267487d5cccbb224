package com.lanrono.blinkandroid.ecomm.more

import analytics.AnalyticsTracker

/**
 * Each method sends one fixed label through setUserEmail on the analytics tracker.
 */
class MoreTracker(private val tracker: AnalyticsTracker) {
  fun trackContactUs() {
    tracker.setUserEmail("Contact Us")
  }

  fun trackParticipatingPharmaciesSearch() {
    tracker.setUserEmail("Participating Pharmacies Search")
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
