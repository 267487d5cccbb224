/*
 * Turns order summary and checkout events into calls on one injected AnalyticsTracker, which is
 * the only state the class holds. Event names and property keys sit as constants in nested
 * objects, though several methods pass string literals directly. Each method uses one of four
 * tracker calls: sendEvent with a property map, trackEvent with only a name, sendMixpanelEvent, or
 * sendEventToBranch. No method depends on another having been called first.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary

import analytics.AnalyticsTracker

class OrderSummaryTracker(private val trackingUtils: AnalyticsTracker) {
    object Event {
        const val COMPLETED_ORDER = "Completed Order"
    }

    object Property {
        const val CATEGORY = "category"
        const val ORDER_COUNT = "orderCount"
        const val ORDER_ID = "orderId"
        const val PHARMACY_ID = "pharmacyId"
        const val TARGET_NAME = "targetName"
        const val TARGET_TYPE = "targetType"
    }

    object TargetName {
        const val EDIT_FULFILLMENT_OPTIONS = "Edit Fulfillment Options"
    }

    object TargetType {
        const val BUTTON = "button"
    }

    /**
     * The map mixes value types: orderCount stays an Int and pharmacyId may be null, and both are
     * handed to the tracker as given. Category is always the literal Reverie.
     */
    fun completedOrder(orderId: String, orderCount: Int, pharmacyId: String?) {
        trackingUtils.sendEvent(
            Event.COMPLETED_ORDER,
            mapOf(
                Property.ORDER_ID to orderId,
                Property.ORDER_COUNT to orderCount,
                Property.PHARMACY_ID to pharmacyId,
                Property.CATEGORY to "Reverie"
            )
        )
    }

    /**
     * Reuses the ORDER_ID and CATEGORY keys, but the event name Clicked is a literal, not an Event
     * constant.
     */
    fun editFulfillmentClicked(orderId: String) {
        trackingUtils.sendEvent(
            "Clicked",
            mapOf(
                Property.TARGET_NAME to TargetName.EDIT_FULFILLMENT_OPTIONS,
                Property.TARGET_TYPE to TargetType.BUTTON,
                Property.ORDER_ID to orderId,
                Property.CATEGORY to "Reverie"
            )
        )
    }

    fun trackCameraCaptureCancel() {
        // This records the cancel as a simple tracked event.
        trackingUtils.trackEvent("Checkout Camera Payment Capture Cancel")
    }

    /**
     * Sends one event per medication name, each with the same orderId. Two names give two events,
     * and an empty list sends nothing.
     */
    fun trackEnrolledInTaltaZo(medicationNames: List<String>, orderId: String) {
        medicationNames.forEach { medName ->
            trackingUtils.sendMixpanelEvent(
                "Enrolled in TaltaZo",
                mapOf(
                    "medicationName" to medName,
                    Property.ORDER_ID to orderId
                )
            )
        }
    }

    fun trackOrderSummaryScreen() {
        // The screen name is sent as a tracked event.
        trackingUtils.trackEvent("Review Order")
    }

    /**
     * The flag is the only property sent with this page visit.
     */
    fun trackPageVisitOrderSummary(isAttestationRequired: Boolean) {
        trackingUtils.sendEventToBranch(
            "Page Visit: Order Summary",
            mapOf(
                "isAttestationRequired" to isAttestationRequired
            )
        )
    }

    fun trackPurchaseClick() {
        trackingUtils.trackEvent("Click: Purchase Attempted")
    }

    fun trackPurchaseFailed(errorStatus: String, errorMessage: String, errorCode: String) {
        trackingUtils.sendMixpanelEvent(
            "Purchase Failed",
            mapOf(
                "errorStatus" to errorStatus,
                "errorMessage" to errorMessage,
                "errorCode" to errorCode,
            )
        )
    }

    /**
     * Unlike trackEnrolledInTaltaZo, the whole list goes into a single event as one
     * medicationNames value, so an empty list still sends the event.
     */
    fun trackPurchaseSuccessful(medicationNames: List<String>, orderId: String) {
        trackingUtils.sendMixpanelEvent(
            "Purchase Successful",
            mapOf(
                "medicationNames" to medicationNames,
                Property.ORDER_ID to orderId,
            )
        )
    }

    fun trackSaveSignatureClick() {
        trackingUtils.trackEvent("Click: Save Signature Attempted")
    }

    /**
     * Takes the same three error fields as trackPurchaseFailed, plus saveSignatureStep, and passes
     * all four through unchanged.
     */
    fun trackSaveSignatureFailed(
        errorStatus: String,
        errorMessage: String,
        errorCode: String,
        saveSignatureStep: String,
    ) {
        trackingUtils.sendMixpanelEvent(
            "Save Signature Failed",
            mapOf(
                "errorStatus" to errorStatus,
                "errorMessage" to errorMessage,
                "errorCode" to errorCode,
                "saveSignatureStep" to saveSignatureStep,
            )
        )
    }

    fun trackSaveSignatureSuccessful() {
        trackingUtils.trackEvent("Save Signature Successful")
    }

    fun trackSignatureFocused() {
        trackingUtils.trackEvent("Focus: Signature Canvas")
    }
}
