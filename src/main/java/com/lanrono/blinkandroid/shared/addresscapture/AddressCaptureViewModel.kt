/*
 * Drives an address form: it loads the account's default address into an observable form state,
 * revalidates on every field change, and on submit either saves the unchanged loaded address or
 * asks the account service for suggestions. A suggestion response leads to no view event when
 * empty, to confirmation when the first suggestion matches the entry, and otherwise to publishing
 * the suggestions for the user to choose. Confirmation saves at once unless an active medication
 * was reported. Results reach the view through LiveData posts, and every subscription lives in one
 * disposable container cleared with the view model.
 */
package com.lanrono.blinkandroid.shared.addresscapture

import androidx.databinding.Observable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountService
import app.address.Address2
import app.medications2.MedicationsManager
import util.consume.Event
import app.util3.AddressFormatter
import app.util3.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

internal class AddressCaptureViewModel(
    val accountRepository: AccountService,
    medicationRepository: MedicationsManager
) : ViewModel() {

    /**
     * The form state holding the currently typed values
     *
     */
    private val mutableFormState = MutableLiveData<AddressFormState>()
    /**
     * The value stays null until loadAccountAddress posts a state, which is why every reader below
     * goes through safe calls.
     */
    val formState: LiveData<AddressFormState> = mutableFormState

    /**
     * Data specific to the view state to respond with
     *
     */
    private val mutableViewEvents = MutableLiveData<AddressCaptureState>()
    /**
     * One channel carries validity, errors, verification requests, confirmation prompts and
     * completion, so each post replaces the previous state for observers.
     */
    val viewEvents: LiveData<AddressCaptureState> = mutableViewEvents

    /**
     * The suggested address is from the suggestion response
     *
     */
    private val mutableSuggestedAddresses = MutableLiveData<List<Address2>>()
    val suggestedAddresses: LiveData<List<Address2>> = mutableSuggestedAddresses

    /**
     * The address entered by the form, formatted for one line
     *
     */
    private val mutableOriginalAddress = MutableLiveData<String>()
    val originalAddress: LiveData<String> = mutableOriginalAddress

    /**
     * Default address from loadAccountAddress; it stays null when loading fails and lets
     * submitAddress skip the suggestion request while the form still equals it.
     */
    private var selectedAddress: Address2? = null
    private val disposables = CompositeDisposable()
    /**
     * Starts false and keeps its last value if the medication stream errors, since errors are
     * ignored.
     */
    private var hasSelectedMedication = false

    /**
     * Attached to each form state built in loadAccountAddress, so any bindable setter reruns
     * validateForm.
     */
    private val changeCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            validateForm()
        }
    }

    init {
        medicationRepository.observeMedicationNames()
            .subscribeBy(
                onError = NoOpErrorHandler,
                onNext = {
                    hasSelectedMedication = it.any { med -> med.isActive }
                }
            ).addTo(disposables)
    }

    /**
     * Ignores address2, so an entry and a suggestion that differ only in unit still count as a
     * match.
     */
    private fun addressesMatch(one: Address2, other: Address2): Boolean =
        one.address1 == other.address1 &&
            one.city == other.city &&
            one.state == other.state &&
            one.zipCode == other.zipCode

    /**
     * Unlike addressesMatch, this also compares the unit. With no loaded address and an all-null
     * form every pair is null == null, so it reports unchanged.
     */
    private fun hasAddressChanged(): Boolean = !(
        selectedAddress?.address1 == formState.value?.street &&
            selectedAddress?.address2 == formState.value?.unit &&
            selectedAddress?.zipCode == formState.value?.zipCode &&
            selectedAddress?.city == formState.value?.city &&
            selectedAddress?.state == formState.value?.state
        )

    /**
     * Submit address will request new suggestions,
     * if the address entered matches the first suggestion,
     * it will be saved.
     *
     */
    fun submitAddress() {
        formState.value?.isLoading = false

        // The null check is needed because hasAddressChanged can report unchanged with no loaded
        // address; a loaded, unedited address is saved without a suggestion round trip.
        if (!hasAddressChanged() && selectedAddress != null) {
            saveAddress(selectedAddress!!)
            return
        }

        // The request keeps the unit as typed, even blank; only the comparison copy built below
        // turns a blank unit into null.
        val requestAddress = Address2(
            formState.value?.street,
            formState.value?.unit,
            formState.value?.zipCode,
            formState.value?.city,
            formState.value?.state
        )

        accountRepository.suggestAddresses(requestAddress)
            .subscribeBy(
                onError = {
                    mutableViewEvents.postValue(AddressCaptureState.ErrorState(ErrorMapper.errorCategory(it)))
                },
                onSuccess = {
                    val enteredAddress =
                        Address2(
                            formState.value?.street,
                            formState.value?.unit?.takeUnless { unit -> unit.isBlank() },
                            formState.value?.zipCode,
                            formState.value?.city,
                            formState.value?.state
                        )
                    if (it.isEmpty()) {
                        // An empty suggestion list posts no view event; only the form's loading
                        // flag changes.
                        formState.value?.isLoading = true
                    } else if (addressesMatch(enteredAddress, it[0]))
                        confirmAddress(enteredAddress)
                    else {
                        // Copy the entered unit number onto each suggestion
                        it.forEach { suggestion ->
                            suggestion.address2 = enteredAddress.address2
                        }
                        // The list, the one-line rendering of the entry and the event carrying the
                        // same list are published together for the verification screen.
                        mutableSuggestedAddresses.postValue(it)
                        mutableOriginalAddress.postValue(AddressFormatter.formatSingleLine(enteredAddress))
                        mutableViewEvents.postValue(AddressCaptureState.NeedsVerificationState(it))
                    }
                }
            ).addTo(disposables)
    }

    /**
     * Save the selected address to the account
     *
     * @param address - address to save
     *
     */
    fun saveAddress(address: Address2) {
        // Both outcomes arrive only through viewEvents; failures are reduced to a category by
        // ErrorMapper.
        accountRepository.saveAddress(address)
            .subscribeBy(
                onError = {
                    mutableViewEvents.postValue(AddressCaptureState.ErrorState(ErrorMapper.errorCategory(it)))
                },
                onSuccess = {
                    mutableViewEvents.postValue(AddressCaptureState.AddressCompleteState(Event(address)))
                }
            ).addTo(disposables)
    }

    /**
     * Called from submitAddress when the entry matches the first suggestion: with no active
     * medication it saves immediately, otherwise it posts ActiveOrderConfirmationState so the view
     * can ask first.
     */
    fun confirmAddress(address: Address2) {
        if (!hasSelectedMedication) {
            saveAddress(address)
        } else {
            mutableViewEvents.postValue(AddressCaptureState.ActiveOrderConfirmationState(address))
        }
    }

    override fun onCleared() {
        // Disposing first stops pending requests and the medication stream from posting to a
        // cleared view model.
        disposables.dispose()
        super.onCleared()
    }

    /**
     * The unit is optional. Example: street "1 Main", city "X", state "" and zip "12345" post
     * false because state is blank; with no form state yet the result is also false.
     */
    fun validateForm() {
        mutableViewEvents.postValue(
            AddressCaptureState.EntryValidState(
                formState.value?.let {
                    !it.street.isNullOrBlank() && !it.city.isNullOrBlank() &&
                        !it.state.isNullOrBlank() && !it.zipCode.isNullOrBlank()
                } ?: false
            )
        )
    }

    /**
     * Load the account's default address if present, or create an empty form state.
     */
    fun loadAccountAddress() {
        // If the emitted value is not an Address2 the cast fails the stream, which lands in
        // onError and yields an empty form.
        accountRepository.getDefaultAddress().cast(Address2::class.java)
            .subscribeBy(
                onError = {
                    mutableFormState.postValue(
                        AddressFormState().apply {
                            // Both branches attach changeCallback so later edits revalidate.
                            addOnPropertyChangedCallback(changeCallback)
                        }
                    )
                }, onSuccess = {
                    selectedAddress = it

                    mutableFormState.postValue(
                        AddressFormState().apply {
                            // Fields are filled before the callback is attached, so prefilling
                            // triggers no validateForm; validation first runs on the first edit.
                            street = it.address1
                            unit = it.address2
                            city = it.city
                            state = it.state
                            zipCode = it.zipCode
                            addOnPropertyChangedCallback(changeCallback)
                        }
                    )
                }
            )
            .addTo(disposables)
    }

    /**
     * Update the state field of the current form
     *
     * @param state
     */
    fun updateState(state: String) {
        // Does nothing before the form loads; otherwise the setter notifies and changeCallback
        // revalidates.
        formState.value?.state = state
    }
}
