/*
 * Turns medication-detail and cancel-order user actions into calls on AnalyticsTracker: screen
 * views, button and radio-button clicks, a page-visit event carrying price lists, and prescription
 * events. It keeps no state of its own, so its methods can be called in any order.
 */
package com.lanrono.blinkandroid.reverie.solvitra

import analytics.AnalyticsTracker
import analytics.TrackablePrescription
import com.lanrono.blinkandroid.core.reverie.prescriptions.Prescription
import com.lanrono.blinkandroid.reverie.cancelorder.CancellationReason

class SolviTraTracker(
  private val trackingUtils: AnalyticsTracker
) {

  /**
   * Labels that trackReason sends for each CancellationReason.
   */
  companion object {
    private const val CANCEL_REASON_TOO_MANY = "I have more than I need"
    private const val CANCEL_REASON_NO_USE = "I don't use this medication anymore"
    private const val CANCEL_REASON_MISTAKE = "I purchased this medication by mistake"
    private const val CANCEL_REASON_OTHER = "Other"
  }

  fun trackSolviTraPageWithPrices(
    prices: List<Int?>,
    priceOfferTypes: List<String?>
  ) {
    trackingUtils.sendEventToBranch(
      "Page Visit: JaldeRo Detail",
      mapOf("prices" to prices, "priceOfferTypes" to priceOfferTypes)
    )
  }

  fun trackScreen() {
    trackingUtils.trackScreen("Medication Details")
  }

  fun trackCancelClick() {
    trackingUtils.identify(
      "Clicked",
      "Open Cancel Order Modal",
      "button",
      "Medication Details"
    )
  }

  fun trackCancelScreen() {
    // The cancel screen name is tracked as a screen view.
    trackingUtils.trackScreen("Cancel Order")
  }

  fun trackReason(reason: CancellationReason) {
    // The when is used as an expression with no else, so every CancellationReason needs a branch
    // here or the code fails to compile.
    val reasonString = when(reason) {
      CancellationReason.TOO_MUCH -> CANCEL_REASON_TOO_MANY
      CancellationReason.NO_LONGER_USE -> CANCEL_REASON_NO_USE
      CancellationReason.MISTAKE -> CANCEL_REASON_MISTAKE
      CancellationReason.OTHER -> CANCEL_REASON_OTHER
    }
    trackingUtils.identify(
      "Clicked",
      reasonString,
      "button",
      "Cancel Order"
    )
  }

  fun trackPriceSelect(priceType: String?) {
    // A null price type is logged as no-price-type, and no screen name is passed.
    trackingUtils.identify(
      "Clicked",
      priceType ?: "no-price-type",
      "radiobutton",
      null
    )
  }

  fun trackPrescriptionViewed(prescription: Prescription?) {
    // A null prescription is skipped, so nothing is tracked.
    if (prescription == null) return
    trackingUtils.trackPrescriptionAdded(TrackablePrescription.fromPrescription(prescription))
  }

  /**
   * Unlike trackPrescriptionViewed, this takes a non-null prescription and calls trackPrescription
   * rather than trackPrescriptionAdded.
   */
  fun trackAddToCart(prescription: Prescription) {
    trackingUtils.trackPrescription(TrackablePrescription.fromPrescription(prescription))
  }
}
