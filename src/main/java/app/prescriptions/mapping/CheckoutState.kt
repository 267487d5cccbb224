/*
 * Holds the mutable state of one prescription checkout: the order, its prescriptions, fulfillment
 * options, the chosen option, shipping, payment, delivery and survey data. initialize must run
 * first; it resets most fields, fills the prescription list and then derives the pharmacy, survey
 * requirement and eligibility from it. The other methods read or adjust that state afterwards, and
 * updateAddress drops any options and selection that were built for the earlier address. Read-only
 * views expose the backing lists, so callers see every later change, while eligibility hands out a
 * copy.
 */
package app.prescriptions.mapping

import app.order2.ReverieAddress as Address2
import app.order2.FulfillmentOption
import app.order2.PatientDetails
import app.survey.model.PrescriptionSurvey
import com.lanrono.blinkandroid.core.reverie.api.ReverieItem
import com.lanrono.blinkandroid.core.reverie.api.ReverieOrder
import com.lanrono.blinkandroid.core.reverie.prescriptions.Pharmacy
import com.lanrono.blinkandroid.core.reverie.prescriptions.Prescription
import app.pharmacy.FulfillmentOptionType
import touch.Signature as Delivery
import payment.PaymentMethod

class CheckoutState {
    var order: ReverieOrder? = null
    var pharmacy: Pharmacy? = null
        private set
    private val eligibilityMap: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * toMap builds a new map on each read, so callers get a snapshot that later putEligibility
     * calls do not change.
     */
    val eligibility: Map<String, Boolean>
        get() = eligibilityMap.toMap()
    private val prescriptionList: MutableList<Prescription> = mutableListOf()
    /**
     * Same backing list as prescriptionList, so initialize and removePrescription changes show
     * through.
     */
    val prescriptions: List<Prescription> = prescriptionList

    /**
     * A null isDigital counts as not flagged.
     */
    fun anyPrescriptionFlagged() : Boolean {
      return prescriptions.any { pres ->
          pres.isDigital == true
        }
    }

    private val optionList: MutableList<FulfillmentOption> = mutableListOf()
    val orderItems: List<ReverieItem>?
        get()  = order?.items
    var shippingInfo: PatientDetails? = null
    var selectedOption: FulfillmentOption? = null
    /**
     * Falls back to an empty string when there is no order.
     */
    val orderNumber: String get() = order?.arDisclaimerCopy ?: ""

    var delivery: Delivery? = null

    val options: List<FulfillmentOption> = optionList
    var payment: PaymentMethod? = null
    var surveyRequired: Boolean = false
        private set
    var surveys: List<PrescriptionSurvey>? = null
    var surveyResponses: MutableMap<String, String>? = null
        private set
    /**
     * Counts a prescription only when its entry is true; entries set to false through
     * putEligibility are skipped.
     */
    val eligibleNames: List<String>
        get() = prescriptionList.map { p ->
            if (eligibilityMap[p.rxosPrescriptionId] == true) p.drugDetail.medName else null }.filterNotNull()

    /**
     * True as soon as one item carries a non-null surveyId.
     */
    private fun orderRequiresSurvey(order: ReverieOrder): Boolean {
        return order.items.any { item ->
            item.detail.surveyId != null
        }
    }

    /**
     * Only eligible prescriptions get an entry, so ineligible ones are absent rather than false.
     */
    private fun recomputeEligibility() {
        eligibilityMap.clear()
        this.prescriptionList.forEach {
            if (it.selectedPurchaseOption?.eligibleForTaltaZo == true) {
                eligibilityMap[it.rxosPrescriptionId] = true
            }
        }
    }

    /**
     * Stores the response under each matching item's prescription id; does nothing before
     * initialize, while surveyResponses is still null.
     */
    fun recordSurveyResponse(surveyId: String, surveyResponseId: String) {
        order?.items?.forEach{
            if (surveyId == it.detail.surveyId.toString()) {
                surveyResponses?.set(it.detail.rxOsPrescriptionId, surveyResponseId)
            }
        }
    }

    /**
     * shippingInfo is left as it was; everything else here starts over for the new order.
     */
    fun initialize(order: ReverieOrder, prescriptions: List<Prescription>) {
        this.order = order
        this.payment = null
        this.prescriptionList.clear()
        this.optionList.clear()
        selectedOption = null
        // Must come before the pharmacy and eligibility steps, which both read this list.
        this.prescriptionList.addAll(prescriptions)
        // Null when the prescription list is empty.
        this.pharmacy = this.prescriptionList.firstOrNull()?.pharmacy
        this.surveyRequired = orderRequiresSurvey(order)
        this.surveys = ArrayList()
        this.surveyResponses = mutableMapOf()
        this.delivery = null
        recomputeEligibility()
    }

    /**
     * Removes only the first match and leaves its eligibility entry in place; an unknown id is a
     * no-op.
     */
    fun removePrescription(prescriptionId: String) {
        this.prescriptionList.firstOrNull { p -> p.rxosPrescriptionId == prescriptionId }?.let {
            prescriptionList.remove(
                it
            )
        }
    }

    fun updateAddress(
        street1: String,
        street2: String?,
        city: String,
        state: String,
        zipCode: String,
        instructions: String?
    ) {
        // Options and the selection depend on the address, so both are cleared before it changes.
        selectedOption = null
        optionList.clear()
        // Copies only when shippingInfo exists; if it is null it stays null and the new address is
        // not stored.
        shippingInfo = shippingInfo?.copy(
            homeAddress = Address2(
                street1,
                street2,
                city,
                state,
                zipCode,
                instructions
            )
        )
    }

    /**
     * Replaces the whole list instead of appending.
     */
    fun setOptions(options: List<FulfillmentOption>) {
        this.optionList.clear()
        this.optionList.addAll(options)
    }

    fun putEligibility(prescriptionId: String, eligibility: Boolean) {
        this.eligibilityMap[prescriptionId] = eligibility
    }

    fun isPrescriptionInOrder(prescription: Prescription): Boolean {
        // With no order, no prescription counts as in it.
        val items = order?.items ?: return false
        return items.any { i -> i.detail.rxOsPrescriptionId == prescription.rxosPrescriptionId }
    }

    fun findOption(id: String) = this.optionList.firstOrNull() {it.id == id}

    fun getItemPriceText(reverieItem: ReverieItem) : String? {
        // Null when no prescription matches the item or any link in the price chain is missing.
        return prescriptionList.firstOrNull() {it.rxosPrescriptionId == reverieItem.detail.rxOsPrescriptionId}?.selectedPurchaseOption?.priceCopy?.displayPrice
    }

    /**
     * For prescriptions named A and B this gives "A, B".
     */
    fun joinMedicineNames() = this.prescriptionList.joinToString(separator = ", ") { p ->
        p.drugDetail.medName
    }

    val fulfillmentType: String?
        get() = order?.fulfillmentSelection?.displayText

    val fulfillmentCount: Int?
        get() = order?.fulfillmentSelection?.price

    val fulfillmentLabel: String?
        get() = order?.fulfillmentSelection?.displayName

    /**
     * Uses joinToString's default ", " separator.
     */
    fun joinNames(medicines: List<String>) = medicines.joinToString { it }

    val orderTotals: FulfillmentOptionType?
        get() = order?.fulfillmentType

    val requiredOrderId: String
        get() = order?.id ?: throw NullPointerException("Order Id in ReverieCheckout is null.")
    fun findOrderItem(rxOsId: String) : ReverieItem? {
        return order?.items?.firstOrNull{ it.detail.rxOsPrescriptionId == rxOsId }
    }

    val pharmacyAddressText: String?
        get() = this.pharmacy?.formatAddress()
}
