/*
 * Drives the medication details screen by keeping one mutable view state and refilling it whenever
 * the repository emits. getMedication sets taltaZoFlag, subscribes to the medication stream and
 * returns the same state object at once. Its fields then change in place as each emission is
 * matched by id and passed through applyMedication. The mapper and rule classes fill in the
 * status, the price rows and the transfer and refill flags. dispose must be called to stop the
 * subscription.
 */
package app.solvitra

import app.account.AccountService
import dates.DateFormatter
import logging.AppLogger
import app.medication2.FulfillmentType
import app.medication2.Medication
import app.medication2.MedicationWithPrices
import app.medications2.MedicationsManager
import app.jaldero.TaltaZoMapper
import app.util3.AddressFormatter
import com.lanrono.blinkandroid.ecomm.med_details.SolviTraTracker
import com.lanrono.blinkandroid.ecomm.med_details.SolviTraViewState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class SolviTraPresenter(
    private val accountRepo: AccountService,
    private val medRepo: MedicationsManager,
    private val getMedStatus: MedicationDisplayMapper,
    private val getMedPrices: MedPriceOptionsMapper,
    private val canCancelOrder: CanCancelOrder,
    private val canEditAddress: CanEditAddress,
    private val getTaltaZoStatus: TaltaZoMapper,
    private val tracker: SolviTraTracker
) {

    /**
     * Set only when findMedication matches an id; it stays null until the first match and keeps
     * the last match afterwards.
     */
    var medication: Medication? = null
        private set
    private val disposables = CompositeDisposable()
    /**
     * This single state instance is returned by getMedication and mutated by every emission, so
     * callers see updates without receiving a new object.
     */
    private val solviTra = SolviTraViewState()

    private fun formatRecipient(fname: String?, lname: String?, addressString: String?): String {
        // Null names are rendered as empty text; a null address is rendered as the text "null",
        // because string templates print null references.
        return "${fname.orEmpty()} ${lname.orEmpty()}" + "\n" + addressString
    }

    /**
     * Called on each emission. Fields assigned only inside let blocks, such as consultationUrl and
     * the prescription notes, keep values from an earlier emission when the new one lacks that
     * data.
     */
    private fun applyMedication(medicationWithPrices: MedicationWithPrices) {
        solviTra.apply {
            enableCheckout = medicationWithPrices.medication.isActive
            medicationName = medicationWithPrices.medication.formattedName
            pharmacyName = medicationWithPrices.medication.formattedDescription
            primaryAction = getMedStatus.toDisplay(medicationWithPrices.medication)
            secondaryAction = getTaltaZoStatus.toTaltaZoItem(medicationWithPrices.medication)
            pricingOptions = getMedPrices.getPriceOptions(medicationWithPrices)

            medicationWithPrices.medication.orderInformation?.consultationLink?.let {
                consultationUrl = it
            }
            // Options show only when the selected price is delivery; a null selected price hides
            // them.
            optionsVisible = isDelivery(medicationWithPrices.medication)

            medicationWithPrices.medication.prescriptionData?.let {
                pickupNote = it.doctorName
                // Dates are formatted only when present; a null date sets its note to null.
                deliveryNote = it.lastFilled?.run { DateFormatter.format(this) }
                consultationNote = it.rxExpiresOn?.run { DateFormatter.format(this) }
                refillNote = it.refillsRemaining
                quantity = it.quantity
            }

            // Stays null without a delivery address. getProfile is called once per name, and a
            // null profile gives empty names.
            trackingUrl = medicationWithPrices.medication.orderInformation
                ?.deliveryInfo
                ?.deliveryAddress
                ?.run {
                    formatRecipient(
                        accountRepo.getProfile()?.firstName,
                        accountRepo.getProfile()?.lastName,
                        AddressFormatter.formatMultiLine(this)
                    )
                }
            // loading is true whenever the medication has a schedule, whatever else the emission
            // holds.
            loading = medicationWithPrices.medication.schedule != null
        }

        // handle priceType and use it to enable buttons
        val priceType = medicationWithPrices.medication.selectedPrice?.type
        val deliveryStatus = medicationWithPrices.medication.orderInformation
            ?.deliveryInfo
            ?.getEffectiveStatus()

        // Without a selected price both availability flags are cleared.
        if (priceType != null) {
            AppLogger.log(
                "handleMedication: priceType = $priceType," +
                    " Delivery Status = $deliveryStatus" +
                    " canCancel = ${canCancelOrder.canCancel(priceType, deliveryStatus)}"
            )
            // Transfer also needs a primary action, which toDisplay leaves null for an inactive
            // medication without a delivery exception.
            solviTra.transferAvailable =
                canCancelOrder.canCancel(priceType, deliveryStatus)
                    && solviTra.primaryAction != null
            // trackingUrl holds the delivery's recipient and address, so an order without one
            // offers no address edit.
            solviTra.refillAvailable =
                canEditAddress.canEdit(priceType, deliveryStatus)
                    && solviTra.trackingUrl != null
        } else {
            solviTra.transferAvailable = false
            solviTra.refillAvailable = false
        }
        // Cleared after every emission, undoing the true value set by getMedication.
        solviTra.taltaZoFlag = false

        // Tracks a product view on each emission, so every repository update is counted again.
        tracker.trackViewedProduct(medicationWithPrices)
    }

    private fun isDelivery(medication: Medication): Boolean {
        return medication.selectedPrice?.type == FulfillmentType.DELIVERY
    }

    /**
     * After dispose, subscriptions added by later getMedication calls are disposed immediately, so
     * the state stops updating.
     */
    fun dispose() {
        disposables.dispose()
    }

    fun getMedication(medNameId: String): SolviTraViewState {
        solviTra.taltaZoFlag = true
        // Each call adds a new subscription. Calling it again leaves the earlier one running, so
        // both keep applying emissions to the same state.
        disposables += medRepo.observeMedications()
            .map { findMedication(medNameId, this@SolviTraPresenter, it) }
            .subscribeBy(
                onNext = { onMedicationLoaded(this@SolviTraPresenter, it) },
                onError = { AppLogger.log("getMedication: ${it.message}") }
            )

        return solviTra
    }

    fun refreshMedications() {
        // Only asks the repository to reload; nothing here updates the state directly.
        medRepo.refreshMedications()
    }

    companion object {
        private fun onMedicationLoaded(
            solviTraPresenter: SolviTraPresenter,
            medicationWithPrices: MedicationWithPrices
        ) {
            solviTraPresenter.applyMedication(medicationWithPrices)
        }

        private fun findMedication(
            medNameId: String,
            solviTraPresenter: SolviTraPresenter,
            list: List<MedicationWithPrices>
        ): MedicationWithPrices {
            // Assigns medication only for the matching item, so when no id matches, medication
            // keeps its previous value.
            for (medicationWithPrices in list) {
                // Linear scan in which the first item whose id matches wins, so any later
                // duplicates are ignored.
                if (medicationWithPrices.medication.medNameId == medNameId) {
                    solviTraPresenter.medication = medicationWithPrices.medication
                    return medicationWithPrices
                }
            }
            // Thrown inside map, this error terminates the stream and is delivered to the
            // subscriber's onError.
            throw RuntimeException("Medication with MedNameId=[$medNameId] Not Found!")
        }
    }
}
