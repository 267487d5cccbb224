/*
 * Drives the Rx confirmation checkout step. It loads the cart once at creation, turns its
 * medications into observable items and keeps submitEnabled in step with their answers. User
 * actions call into the medication and cart repositories through Rx. Each subscription is added to
 * one CompositeDisposable, which onCleared disposes, and errors become string resources on the
 * single-shot error stream. Submit writes each item's confirmed choice into the cart repository
 * before patching categories, then either asks for a pharmacy or moves the navigation flow on.
 */
package com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation

import androidx.databinding.Observable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cart.CartRepository
import checkout.model.CheckoutCart
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.checkout.CheckoutFragment
import com.lanrono.blinkandroid.ecomm.checkout.CheckoutNavigationFlow
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.medications2.MedicationsManager
import app.pharmacy.model.Pharmacy
import app.result.KnownMedNames
import app.errors.ErrorUtil

class RxConfirmationViewModel(
    private val checkoutRepository: CartRepository,
    private val medicationRepository: MedicationsManager,
    private val navigationFlow: CheckoutNavigationFlow
) : ViewModel() {
    private val disposables = CompositeDisposable()

    private val mutableError = app.util.SingleLiveEvent<Int>()
    val error: LiveData<Int> = mutableError

    private val mutableMedications = MutableLiveData<List<RxMedicationItem>>()
    val medications: LiveData<List<RxMedicationItem>> = mutableMedications

    private val mutableShowPrompt = MutableLiveData<Boolean>()
    val showPrompt: LiveData<Boolean> = mutableShowPrompt

    private val mutableSubmitEnabled = MutableLiveData<Boolean>()
    val submitEnabled: LiveData<Boolean> = mutableSubmitEnabled

    /**
     * createItems attaches this callback to every item, so a change to confirmed or rxAnswer
     * recomputes submit state. telemedAnswer raises 253, which is not listed here, so markDelivery
     * calls updateSubmitEnabled itself.
     */
    private val validityCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            // Binding ids of an item's confirmed and rxAnswer properties
            when (propertyId) {
                91,
                240 -> updateSubmitEnabled()
            }
        }
    }

    init {
        // This runs before the cart arrives, while there are no items, so submit starts disabled.
        updateSubmitEnabled()
        checkoutRepository.fetchCart()
            .subscribeBy(
                onError = { mutableError.postValue(ErrorUtil.getErrorMessage(it)) },
                onSuccess = ::updateMedications
            )
            .addTo(disposables)
    }

    private fun updateMedications(cart: CheckoutCart) {
        mutableMedications.postValue(
            RxConfirmationUtils.createItems(
                cart.items,
                cart.isDelivery,
                validityCallback
            )
        )
    }

    override fun onCleared() {
        navigationFlow.reset()
        disposables.dispose()
        super.onCleared()
    }

    fun markDelivery(medId: String) {
        medicationRepository.isEligible(medId)
            .subscribeBy(
                {
                    RxConfirmationUtils.setTelemedAnswer(mutableMedications.value, medId, false)
                    updateSubmitEnabled()
                },
                {
                    RxConfirmationUtils.setTelemedAnswer(medications.value, medId, true)
                    updateSubmitEnabled()
                }
            )
            .addTo(disposables)
    }

    fun updateSubmitEnabled() {
        mutableSubmitEnabled.postValue(RxConfirmationUtils.allItemsAnswered(mutableMedications.value))
    }

    /**
     * Reads the repository's cached cart rather than the loaded items; with no cart, it answers
     * false.
     */
    fun hasTelemedEligibleMedication() = checkoutRepository.getCart()?.items?.any {
        KnownMedNames.isKnownMedNameId(it.medication.medNameId)
    } ?: false

    fun submit() {
        // If more than one item is unconfirmed with a yes to the Rx question, submit is refused
        // with only_one_consultation and nothing is sent.
        if (RxConfirmationUtils.hasMultipleTelemedItems(mutableMedications.value)) {
            mutableError.postValue(R.string.only_one_consultation)
            return
        }
        // Each item's choice is stored in the repository before the patch; a null confirmed is
        // stored as not selected.
        mutableMedications.value?.forEach {
            checkoutRepository.setMedicationSelected(it.medId, it.confirmed == true)
        }
        checkoutRepository.patchCartCategories()
            .subscribeBy(
                onError = { mutableError.postValue(ErrorUtil.getErrorMessage(it)) },
                onSuccess = {
                    navigationFlow.updateFromCart(it)
                    if (navigationFlow.unverifiedItems && checkoutRepository.getPharmacy() == null) {
                        // Posting false asks the view for a pharmacy; selectPharmacy later clears
                        // it to null.
                        mutableShowPrompt.postValue(false)
                    } else {
                        navigationFlow.navigateTo(CheckoutFragment.RX_CONFIRMATION)
                    }
                }
            )
            .addTo(disposables)
    }

    fun selectPharmacy(pharmacy: Pharmacy) {
        checkoutRepository.updatePharmacy(pharmacy)
            .subscribeBy(
                onError = { mutableError.postValue(ErrorUtil.getErrorMessage(it)) },
                // The prompt answered is cleared, so a return to this step doesn't ask again.
                onSuccess = { mutableShowPrompt.postValue(null); navigationFlow.navigateTo(CheckoutFragment.RX_CONFIRMATION) }
            )
            .addTo(disposables)
    }

    fun loadPharmacy(itemId: String?) {
        if (itemId != null) {
            // A null itemId does nothing. The returned cart rebuilds all items, so answers on the
            // old items are not carried over, and submitEnabled is not recomputed here.
            checkoutRepository.updateItemById(itemId)
                .subscribeBy(
                    onError = { mutableError.postValue(ErrorUtil.getErrorMessage(it)) },
                    onSuccess = { cart ->
                        updateMedications(cart)
                        navigationFlow.updateFromCart(cart)
                    }
                )
                .addTo(disposables)
        }
    }

    fun updateMedicationState(medId: String, state: String, stateAbv: String) {
        mutableMedications.value?.let {
            // The item shows loading before the check starts and stops on either result.
            RxConfirmationUtils.setItemLoading(it, medId)
        }
        medicationRepository.isStateSupported(medId, stateAbv)
            .subscribeBy(
                {
                    // An error from the check marks the item as a no with the red icon, and
                    // success marks it as a yes with the green check. Both cases record the state
                    // name as pharmacyNote.
                    mutableMedications.value?.let {
                        RxConfirmationUtils.applyResult(it, medId, false, state)
                    }
                },
                {
                    mutableMedications.value?.let {
                        RxConfirmationUtils.applyResult(it, medId, true, state)
                    }
                }
            )
            .addTo(disposables)
    }
}
