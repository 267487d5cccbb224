/*
 * Turns events from the meds tab into analytics calls on one AnalyticsTracker. Each public method
 * sends one event, except trackPrescriptionsViewed, which sends one event per prescription. Event
 * names and property keys are fixed strings here, so renaming one changes what the analytics side
 * receives.
 */
package com.lanrono.blinkandroid.reverie.jaldero

import app.prescriptions.mapping.ReverieViewState

import analytics.AnalyticsTracker
import analytics.TrackablePrescription

import com.lanrono.blinkandroid.core.reverie.prescriptions.Prescription

class ReverieJaldeRoTracker(
    private val trackingUtils: AnalyticsTracker
) {

    private fun trackPrescriptionViewed(prescription: Prescription?) {
        // A null prescription is dropped without sending anything.
        prescription ?: return

        // A viewed prescription is reported through trackPrescriptionAdded, while trackAddToCart
        // uses trackPrescription.
        trackingUtils.trackPrescriptionAdded(
            TrackablePrescription.fromPrescription(
                prescription
            )
        )
    }

    fun trackScreenJaldeRo() {
        trackingUtils.trackScreen("My Meds Tab")
    }

    /**
     * Analytics
     */
    fun checkoutFooterClicked() {
        // Arguments are positional. Here the third slot holds "button" and the fourth is null,
        // while the two calls below pass null third and "My Meds Tab" fourth.
        trackingUtils.identify("Clicked", "Go to Checkout from Sticky Cart Footer", "button", null)
    }

    fun goToLanroNoClicked() {
        trackingUtils.identify("Clicked", "Go to Blink Health", null, "My Meds Tab")
    }

    fun goToMedDetailClicked() {
        trackingUtils.identify("Clicked", "Medication Details", null, "My Meds Tab")
    }

    fun trackAddToCart(prescription: Prescription) {
        trackingUtils.trackPrescription(TrackablePrescription.fromPrescription(prescription))
    }

    fun trackAddToCartClick(businessUnit: String, medicationNames: List<String>, cartId: String) {
        trackingUtils.sendMixpanelEvent(
            "Click: Add to Cart",
            mapOf(
                "businessUnit" to businessUnit,
                "medicationNames" to medicationNames,
                "cartId" to cartId,
            )
        )
    }

    // "Viewed: MyMed Card"
    fun trackMedCardOnScreen(med: ReverieViewState.MyMedState) {
        // Null fields become empty strings, so the property map holds no null values. For example,
        // a med with no scenario and no selected purchase option sends "" for scenario, price and
        // priceOfferType.
        trackingUtils.sendEventToBranch(
            "Viewed: MyMed Card",
            mapOf(
                "medicationName" to med.medName,
                "scenario" to (med.scenario ?: ""),
                "priceTransparencyCopy" to (med.medStatus?.infoText ?: ""),
                "refillsRemaining" to (med.fillsRemaining ?: ""),
                "price" to (med.selectedPurchaseOption?.price ?: ""),
                "priceOfferType" to (med.selectedPurchaseOption?.type ?: ""),
            )
        )
    }

    fun trackPrescriptionsViewed(prescriptions: List<Prescription>) {
        // Prescriptions are sent in list order, and an empty list sends nothing.
        prescriptions.forEach { trackPrescriptionViewed(it) }
    }

    fun trackPageVisitJaldeRo(numberOfMedications: Int, insuranceType: String) {
        trackingUtils.sendEventToBranch(
            "Page Visit: JaldeRo",
            mapOf(
                "numberOfMedications" to numberOfMedications,
                "insuranceType" to insuranceType,
            )
        )
    }
}
