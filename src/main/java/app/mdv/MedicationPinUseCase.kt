/*
 * Toggles a medication's pin state through the repository, using the slug, medId and raw quantity
 * held in the shared drug selector. isCustomQuantityAllowed is flipped only after the remote
 * update succeeds.
 */
package app.mdv

import app.fulfillment.FulfillmentType
import app.repository.MdvRepository
import com.lanrono.blinkandroid.ecomm.locationprompt.DrugSelector
import com.lanrono.blinkandroid.ecomm.my_meds.MedicationListItem
import io.reactivex.Completable
import io.reactivex.Single

class MedicationPinUseCase(private val mdvRepository: MdvRepository, private val mdvSharedDataStore: DrugSelector) {

    /**
     * When isCustomQuantityAllowed is false, this pins with the given category and fails at once
     * if none is given. When it is true, it unpins and ignores the category. The emitted Boolean
     * is the new pinned state.
     */
    fun pinMedication(priceCategory: FulfillmentType? = null): Single<Boolean> {
        return if (!mdvSharedDataStore.isCustomQuantityAllowed)
            if (priceCategory != null) pinMedicationRemote(priceCategory) else Single.error(RuntimeException("Unable to pin med"))
        else
            unpinMedication()
    }

    private fun pinMedicationRemote(priceCategory: FulfillmentType): Single<Boolean> = with(mdvSharedDataStore) {
        // The quantity is sent as the string form of the selector's raw quantity.
        mdvRepository.updateDrugPriceCategory(drugDetails.slug, drugDosage.medId, drugQuantity.rawQuantity.toString(), priceCategory)
            .doOnSuccess {
                mdvSharedDataStore.isCustomQuantityAllowed = true
            }.map {
                true
            }
    }

    private fun unpinMedication(): Single<Boolean> = with(mdvSharedDataStore) {
        mdvRepository.updateDrugQuantityEdlp(drugDetails.slug, drugDosage.medId, drugQuantity.rawQuantity.toString()).doOnSuccess {
            mdvSharedDataStore.isCustomQuantityAllowed = false
        }.map {
            false
        }
    }

    /**
     * Unpins a listed medication from its own fields, without reading or changing the shared
     * selector state.
     */
    fun unpinMedicationCompletable(medication: MedicationListItem.Medication): Completable =
        mdvRepository.updateDrugQuantityEdlp(medication.slug, medication.medId, medication.quantity).ignoreElement()
}
