/*
 * Models each kind of row in a checkout order summary as a subclass of one sealed type, so a
 * `when` over an item can be checked for exhaustiveness by the compiler. Singleton objects stand
 * for rows that carry no data. Data classes carry display values such as formatted strings and
 * resource ids. Several of them declare `var` fields that can be mutated in place. Because
 * data-class equality and hashing include those fields, mutating an item changes how it compares.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.common.Attestation
import com.lanrono.blinkandroid.core.reverie.common.BoxWarning
import com.lanrono.blinkandroid.core.reverie.prescriptions.TaltaZoEnrollment
import app.pharmacy.FulfillmentOptionType
import payment.selector.PartnerConfig
import touch.Signature

/**
 * Every subclass is declared inside this body, so the set of row kinds is closed to this file.
 */
sealed class OrderSummaryItem {
    data class HeaderItem(@StringRes val headerRes: Int) : OrderSummaryItem()
    object AuthNCaptureItem : OrderSummaryItem()
    /**
     * All fields are mutable, so a single instance can be updated as purchase state, signature and
     * attestations change. Its equality follows the current values.
     */
    data class SignatureItem(
        var canPurchase: Boolean,
        var purchaseCost: String?,
        var patientName: String,
        var savedSignature: Boolean,
        var signature: Signature?,
        var pharmacyName: Int,
        var medName: String,
        var signatureAttestations: List<SignatureAttestation>
    ) : OrderSummaryItem()

    /**
     * Here the total is held as preformatted text, while the delivery price is an Int.
     */
    data class TotalSectionItem(
        val total: String,
        val fulfillmentText: String?,
        val fulfillmentDescription: String?,
        val deliveryPrice: Int
    ) : OrderSummaryItem()

    /**
     * `isChecked` and `isLast` are mutable. `isLast` defaults to false, so only a caller that sets
     * it marks the final entry.
     */
    data class TaltaZoItem(
        val medName: String,
        val prescriptionId: String,
        val taltaZoInfo: TaltaZoEnrollment?,
        var isChecked: Boolean,
        var isLast: Boolean = false
    ) : OrderSummaryItem()

    object TaltaZoHeader : OrderSummaryItem()
    /**
     * `boxWarning` defaults to null and can be assigned after construction.
     */
    data class OrderItem(
        val name: String,
        val formulation: String,
        val price: String,
        val isTaltaZo: Boolean,
        var boxWarning: BoxWarning? = null
    ) : OrderSummaryItem()

    data class PaymentItem(@DrawableRes val cardTypeRes: Int, val lastFour: String) : OrderSummaryItem()
    /**
     * Every field has a default, so `PaymentEntryItem()` yields empty card fields with no error
     * flagged.
     */
    data class PaymentEntryItem(
        val cardNumber: String = "",
        val expirationDate: String = "",
        val cvc: String = "",
        var hadError: Boolean = false
    ) : OrderSummaryItem()

    data class Banner(val amountSaved: String) : OrderSummaryItem()
    data class PharmacyItem(
        val name: String,
        val address: String,
        val phoneNumber: String,
        val fulfillmentOptionType: FulfillmentOptionType = FulfillmentOptionType.DELIVERY
    ) : OrderSummaryItem()

    data class DeliveryItem(val address: String, val isDigital: Boolean) : OrderSummaryItem()
    data class InsuranceItem(val name: String, val planId: String, val memberId: String) : OrderSummaryItem()
    data class AttestationItem(val attestations: List<Attestation>) : OrderSummaryItem()
    object PatientInfoItem : OrderSummaryItem()
    object ExitCheckoutItem : OrderSummaryItem()
    data class InfoItem(val pharmacyName: String?) : OrderSummaryItem()
    data class ConfirmationBanner(
        val savings: Double?,
        val pharmacy: String?,
        val medNames: List<String>?,
        val fulfillmentOptionType: FulfillmentOptionType
    ) : OrderSummaryItem()

    /**
     * Only drug names and pharmacy have null defaults. The display text, signature flag and
     * fulfillment option must be supplied.
     */
    data class FulfillmentTypeItem(
        val drugNames: List<String>? = null,
        val pharmacy: String? = null,
        val fulfillmentDisplay: String?,
        val signatureRequired: Boolean,
        val fulfillmentOption: FulfillmentOptionType
    ) : OrderSummaryItem()

    data class SurveyItem(
        val surveyId: String,
        val title: String
    ) : OrderSummaryItem()

    data class TaltaZoDisclaimer(
        val copy: String
    ) : OrderSummaryItem()

    /**
     * This does not extend OrderSummaryItem, so it is not a row itself and is carried inside
     * SignatureItem's list. With no arguments it is a Generic attestation with empty id and
     * medicine lists, the generic info text and the partner display name. The last two fields
     * start null and stay mutable.
     */
    data class SignatureAttestation(
        val medIds: ArrayList<String> = arrayListOf(),
        val medicines: ArrayList<String> = arrayListOf(),
        val npi: String = "",
        val pharmacy: String = "",
        val type: SignatureAttestationType = SignatureAttestationType.Generic,
        @StringRes val text: Int = R.string.signature_attestation_generic_info,
        @StringRes val owningPartnerName: Int = PartnerConfig.BlinkConfig.displayNameRes,
        var medNames: String? = null,
        var signatureAttestation: String? = null
    )

    /**
     * The default attestation above uses Generic.
     */
    enum class SignatureAttestationType {
        Generic,
        Pharmacy
    }
}
