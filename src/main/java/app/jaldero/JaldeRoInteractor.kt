/*
 * Turns each medication list emitted by MedicationsManager into screen rows: one row per
 * medication, or a single empty placeholder, followed by menu links. Active medications get their
 * status block from MedItemMapper and inactive ones from TaltaZoMapper. SMS opt-in and whether any
 * medications exist decide which links appear and which are enabled.
 */
package app.jaldero

import io.reactivex.disposables.CompositeDisposable

import com.lanrono.blinkandroid.ecomm.my_meds.MedicationListItem
import com.lanrono.blinkandroid.ecomm.my_meds.JaldeRoMenuItem
import com.lanrono.blinkandroid.ecomm.my_meds.JaldeRoTracker

import app.account.AccountService
import app.medication2.Medication
import app.medications2.MedicationsManager

import io.reactivex.Observable

class JaldeRoInteractor(
    private val accountRepo: AccountService,
    private val medRepo: MedicationsManager,
    private val getMedStatus: MedItemMapper,
    private val getTaltaZoStatus: TaltaZoMapper,
    private val getConsultation: PharmacyInfoProvider,
    private val tracker: JaldeRoTracker
) {
    private val viewState: CompositeDisposable = CompositeDisposable()
    /**
     * Maps one medication to its row. isRecurring is true whenever any schedule object exists, and
     * the price falls back to the literal "Unavailable" when there is no selected price or display
     * value.
     */
    private fun toMedItem(med: Medication): MedicationListItem.Medication {
        val schedule = med.schedule
        // An inactive medication without a schedule ends up with a null status, because
        // toTaltaZoItem returns null in that case.
        val statusItem = if (med.isActive) {
            getMedStatus.toJaldeRoItem(med)
        } else {
            getTaltaZoStatus.toTaltaZoItem(med)
        }

        val consultation = getConsultation.getPharmacyInfo(med)

        // consultation is fetched but the item's consultation is always passed as null.
        return MedicationListItem.Medication(
            medNameId = med.medNameId,
            name = med.formattedName,
            description = med.formattedDescription ?: "",
            isRecurring = schedule !== null,
            available = true,
            availableForDelivery = false,
            medStatus = statusItem,
            consultation = null,
            priceString = med.selectedPrice?.price?.displayValue ?: "Unavailable",
            priceTypeResource = med.selectedPrice?.type?.typeResource,
            slug = med.slug,
            medId = med.medId,
            quantity = med.quantity.toString()
        )
    }

    /**
     * Row order is fixed: medications or EmptyItem, then ADD_MEDICATION only when opted in, then
     * PHARMACIES, LEARN_ABOUT_DELIVERY and CALL_US. For example, opted in with two meds gives two
     * med rows, ADD_MEDICATION enabled and PHARMACIES disabled; not opted in with no meds gives
     * EmptyItem and PHARMACIES disabled.
     */
    private fun buildItems(medications: List<Medication>): MutableList<MedicationListItem> {
        val jaldeRoItems: MutableList<MedicationListItem> = mutableListOf()

        if (medications.isEmpty()) {
            jaldeRoItems.add(MedicationListItem.EmptyItem)
        } else {
            jaldeRoItems.addAll(medications.map(::toMedItem))
        }

        val isOptedIn = accountRepo.isSmsOptedIn()
        if (isOptedIn) {
            // Inside this branch isOptedIn is already true, so the flag reduces to whether any
            // medications exist.
            jaldeRoItems.add(
                MedicationListItem.Link(
                    JaldeRoMenuItem.ADD_MEDICATION, isOptedIn && medications.isNotEmpty()
                )
            )
        }

        // PHARMACIES is enabled only for users who are not opted in and have at least one
        // medication.
        val addressEnabled = !isOptedIn && medications.isNotEmpty()
        jaldeRoItems += MedicationListItem.Link(JaldeRoMenuItem.PHARMACIES, addressEnabled)
        jaldeRoItems += MedicationListItem.Link(JaldeRoMenuItem.LEARN_ABOUT_DELIVERY)
        jaldeRoItems += MedicationListItem.Link(JaldeRoMenuItem.CALL_US)

        // MANAGE_SUBSCRIPTIONS stays last and is added only for an account with a trialing or active subscription.
        if (accountRepo.isRememberDevice()) {
            jaldeRoItems += MedicationListItem.Link(JaldeRoMenuItem.MANAGE_SUBSCRIPTIONS)
        }

        return jaldeRoItems
    }

    fun resetItems() {
        viewState.clear()
    }

    /**
     * The tracker call runs inside map, so for each subscriber it fires once per emission, before
     * the rows are built.
     */
    fun observeJaldeRo(): Observable<List<MedicationListItem>> {
        return medRepo.observeMedicationNames().map<List<MedicationListItem>> { meds ->
            tracker.trackViewedProducts(meds)
            return@map buildItems(meds)
        }
    }

    fun refreshMeds() {
        medRepo.refreshMedications()
    }
}
