/*
 * Gathers one screen's analytics calls behind a single object, forwarding each to one of three
 * injected trackers: added products, viewed products, and screen views under a fixed name. It
 * keeps no state of its own, so the order of calls is left to the caller.
 */
package com.lanrono.blinkandroid.ecomm.med_details

import analytics.AddedProductEvents
import analytics.AnalyticsTracker
import analytics.ViewedProductTracker
import app.medication2.Medication
import app.medication2.MedicationWithPrices

class SolviTraTracker(
    private val trackingUtils: AnalyticsTracker,
    private val viewedProductTracker: ViewedProductTracker,
    private val addedProductTracker: AddedProductEvents
) {

    fun trackAddedProduct(medication: Medication){
        addedProductTracker.trackAddedProduct(medication)
    }

    /**
     * Tracks the fixed screen name as a screen view.
     */
    fun trackScreenView(){
        trackingUtils.trackScreen(TRACKING_NAME)
    }

    /**
     * Forwards the whole medication with its prices to the viewed-list tracking call.
     */
    fun trackViewedProduct(med:MedicationWithPrices){
        viewedProductTracker.trackViewedMedList(med)
    }

    companion object {
        /**
         * The only screen name this class reports, so changing it changes how every screen view
         * here is recorded.
         */
        private const val TRACKING_NAME = "Medication Details"
    }
}
