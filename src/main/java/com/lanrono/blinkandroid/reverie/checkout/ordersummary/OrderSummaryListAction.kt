/*
 * Models, as a sealed hierarchy, each interaction the order summary list can report. Interactions
 * that need no context are singleton objects, compared by identity. The rest are data classes
 * carrying the values a handler needs, so a `when` expression over this type must cover every
 * subclass.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary

import app.pricing.ActionType
import com.lanrono.blinkandroid.core.reverie.common.Attestation
import com.lanrono.blinkandroid.core.reverie.prescriptions.IneligibilityReason
import com.stripe.android.model.CardParams
import java.io.File
import touch.Signature

sealed class OrderSummaryListAction {
    object PaymentItemClicked : OrderSummaryListAction()
    object PatientInfoClicked : OrderSummaryListAction()
    object SwitchFulfillmentTypeClicked : OrderSummaryListAction()
    object CaptureCardButtonClicked : OrderSummaryListAction()
    object DeliveryAddressClicked : OrderSummaryListAction()
    /**
     * Bundles the signature PNG file, the attestation copy string and the list item it belongs to,
     * so a handler can save the signature without reading anything else from the list.
     */
    data class SaveSignatureClicked(
        val signaturePngFile: File,
        val signatureAttestationCopy: String,
        val item: OrderSummaryItem.SignatureItem,
    ) : OrderSummaryListAction()
    data class SignatureSigned(val signature: Signature) : OrderSummaryListAction()
    object SignatureContinuePurchaseClicked : OrderSummaryListAction()
    object SignatureFocused : OrderSummaryListAction()
    /**
     * The card parameters are nullable, so any handler of this action must cover a null value.
     */
    data class OnCardValidationChange(
        val cardParams: CardParams?
    ) : OrderSummaryListAction()
    data class OnTermsClicked(val attestation: Attestation) : OrderSummaryListAction()
    data class OnTermsAccepted(val attestation: Attestation) : OrderSummaryListAction()
    /**
     * Both TaltaZo actions carry rxOsPrescriptionId, which ties the toggle or call to action to
     * one prescription.
     */
    data class OnTaltaZoToggle(
        val isChecked: Boolean,
        val rxOsPrescriptionId: String
    ) : OrderSummaryListAction()
    data class OnTaltaZoCtaClicked(
        val type: ActionType,
        val rxOsPrescriptionId: String
    ) : OrderSummaryListAction()
    data class OnIneligibleMoreInfoClicked(
        val ineligibilityReason: IneligibilityReason?
    ) : OrderSummaryListAction()
    data class OnSurveyItemClicked(
        val surveyId: String
    ) : OrderSummaryListAction()
}
