/*
 * Wraps AnalyticsTracker to send survey events to Branch.
 */
package com.lanrono.blinkandroid.reverie.checkout.survey

import analytics.AnalyticsTracker

class SurveyTracker(private val trackingUtils: AnalyticsTracker) {

    /**
     * Sends one page-visit event whose only property is the question count.
     */
    fun trackPageVisitClinicalAssessment(numberOfQuestions: Int) {
        trackingUtils.sendEventToBranch(
            "Page Visit: Clinical Assessment",
            mapOf("numberOfQuestions" to numberOfQuestions)
        )
    }
}
