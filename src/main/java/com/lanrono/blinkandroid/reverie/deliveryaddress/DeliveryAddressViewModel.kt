/*
 * Loads the user's default delivery address, checks an entered address against address
 * suggestions, and saves either the entered address or a suggestion the user picks. verifyAddress
 * records what was entered and posts LOADING. If the first suggestion matches the street, city,
 * state and zip exactly, the address is saved and navigation moves on from the delivery screen;
 * otherwise the suggestions are kept and the verify screen is requested. That screen calls
 * loadData to read them back, setSelectedAddress for the user's pick and
 * continueCheckoutFlowAfterVerify to save it. Results reach the UI through LiveData set with
 * postValue, and every subscription is added to disposables.
 */
package com.lanrono.blinkandroid.reverie.deliveryaddress

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountService
import app.order2.ReverieAddress as Address2
import app.prescriptions.mapping.CheckoutState
import app.util.SingleLiveEvent
import com.lanrono.blinkandroid.reverie.checkout.CheckoutFragment
import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutNavigationFlow
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class DeliveryAddressViewModel(
    private val accountRepository: AccountService,
    private val checkoutDataStore: CheckoutState,
    private val checkoutNavigationFlow: ReverieCheckoutNavigationFlow
) : ViewModel() {

    /**
     * LOADING when a verify request starts, ERROR when no suggestions come back, and SUCCESS when
     * suggestions are stored or an address is saved.
     */
    private val addressValidation = MutableLiveData<DeliveryAddressStatus>()
    private val disposables = CompositeDisposable()
    /**
     * Receives the failure of any of the account calls.
     */
    private val errorEvent = SingleLiveEvent<Throwable>()
    /**
     * Holds the order Address2 type, unlike the app.address.Address type used for verification
     * and saving.
     */
    private val originalAddress = MutableLiveData<Address2>()
    private val verifiedAddressesState = MutableLiveData<VerifiedAddressesState>()

    /**
     * Set only when the first suggestion differs from the entry; loadData reads it for the verify
     * screen.
     */
    private var suggestedAddresses: List<app.address.Address>? = null
    /**
     * Last address passed to verifyAddress. Suggestions are requested without its apartment line,
     * so its street2 is copied onto whichever address gets saved.
     */
    private var submittedAddress: Address2? = null
    /**
     * Null until setSelectedAddress runs, and while it is null continueCheckoutFlowAfterVerify
     * does nothing.
     */
    private var selectedVerifiedAddress: app.address.Address? = null

    init {
        // Starts loading the default address as soon as the view model is created.
        getAddress()
    }

    private fun onAddressValidated(
        suggestedAddresses: List<app.address.Address>,
        streetAddress: String?,
        city: String?,
        state: String?,
        zipCode: String?,
        specialInstructions: String?
    ) {
        // An empty suggestion list means the address could not be verified.
        if (suggestedAddresses.isEmpty()) {
            addressValidation.postValue(DeliveryAddressStatus.ERROR)
        } else {
            // Only the first suggestion is compared, using exact, case-sensitive equality, and
            // each compared field must be non-null. For example, entering "12 Oak St" when the
            // suggestion reads "12 Oak Street" fails the check, so the verify screen opens.
            val suggestedAddress = suggestedAddresses[0]
            if (suggestedAddress.address1 != null && suggestedAddress.address1 == streetAddress &&
                suggestedAddress.city != null && suggestedAddress.city == city &&
                suggestedAddress.state != null && suggestedAddress.state == state &&
                suggestedAddress.zipCode != null && suggestedAddress.zipCode == zipCode
            ) {
                // Built from the user's own values plus the apartment line from submittedAddress.
                val address = app.address.Address(
                    streetAddress,
                    submittedAddress?.street2,
                    zipCode,
                    city,
                    state,
                    specialInstructions
                )
                updateAddress(address, CheckoutFragment.DELIVERY)
                return
            }
            // Here SUCCESS means the suggestions are ready; nothing has been saved yet.
            addressValidation.postValue(DeliveryAddressStatus.SUCCESS)
            this.suggestedAddresses = suggestedAddresses
            checkoutNavigationFlow.verifyAddress()
        }
    }

    /**
     * Saves the address, then copies the saved result into the checkout state with null fields
     * turned into empty strings. It then republishes the checkout home address and advances
     * navigation from screenType. Unlike the other calls, this one sets no subscribeOn.
     */
    private fun updateAddress(address: app.address.Address, screenType: CheckoutFragment) {
        accountRepository.saveAddress(address)
            .subscribeBy(
                onError = { throwable -> errorEvent.postValue(throwable) },
                onSuccess = { updatedAddress ->
                    checkoutDataStore.updateAddress(
                        updatedAddress.address1 ?: "",
                        updatedAddress.address2 ?: "",
                        updatedAddress.city ?: "",
                        updatedAddress.state ?: "",
                        updatedAddress.zipCode ?: "",
                        updatedAddress.specialInstructions ?: ""
                    )

                    addressValidation.postValue(DeliveryAddressStatus.SUCCESS)
                    checkoutDataStore.shippingInfo?.homeAddress?.let {
                        // Posted only when the checkout state has shipping info with a home
                        // address.
                        originalAddress.postValue(it)
                    }
                    checkoutNavigationFlow.moveToNextFragmentFrom(screenType)
                }
            ).addTo(disposables)
    }

    fun continueCheckoutFlowAfterVerify() {
        // Puts the apartment line the user typed back onto the chosen suggestion before saving.
        selectedVerifiedAddress?.apply {
            address2 = submittedAddress?.street2
        }
        selectedVerifiedAddress?.let {
            updateAddress(it, CheckoutFragment.DELIVERY_VERIFY)
        }
    }

    fun getAddress() {
        // A Single never emits null, so the address it emits is never null.
        @Suppress("UNCHECKED_CAST")
        (accountRepository.getDefaultAddress() as io.reactivex.Single<app.address.Address>)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { throwable -> errorEvent.postValue(throwable) },
                onSuccess = { address ->
                    originalAddress.postValue(
                        Address2(
                            address?.address1,
                            address?.address2,
                            address?.city,
                            address?.state,
                            address?.zipCode,
                            address?.specialInstructions
                        )
                    )
                }

            ).addTo(disposables)
    }

    fun getAddressValidation(): LiveData<DeliveryAddressStatus> {
        return addressValidation
    }

    fun getOriginalAddress(): LiveData<Address2> {
        return originalAddress
    }

    fun getVerifiedAddresses(): LiveData<VerifiedAddressesState> {
        return verifiedAddressesState
    }

    /**
     * Re-posts the submitted address so the form shows what the user entered. It also posts the
     * suggestions together with the typed apartment line, or null when no suggestions were stored.
     */
    fun loadData() {
        submittedAddress?.let {
            originalAddress.postValue(it)
        }

        verifiedAddressesState.postValue(suggestedAddresses?.let {
            VerifiedAddressesState(
                it,
                submittedAddress?.street2
            )
        })
    }

    override fun onCleared() {
        // Disposing first stops pending callbacks from posting after the view model is cleared.
        disposables.dispose()

        super.onCleared()
    }

    fun onError(): LiveData<Throwable> {
        return errorEvent
    }

    /**
     * Copies the chosen suggestion's fields but takes the special instructions from
     * submittedAddress. A null argument gives an address whose fields are all null except the
     * instructions.
     */
    fun setSelectedAddress(address: app.address.Address?) {
        selectedVerifiedAddress = app.address.Address(
            address?.address1,
            address?.address2,
            address?.zipCode,
            address?.city,
            address?.state,
            submittedAddress?.specialInstructions
        )
    }

    fun verifyAddress(
        street: String,
        aptSuite: String,
        city: String,
        state: String,
        zip: String,
        specialInstructions: String?
    ) {
        // Posted before the request starts, so the UI can show progress right away.
        addressValidation.postValue(DeliveryAddressStatus.LOADING)
        // Stored before the request so the validation and save steps can read its apartment line.
        submittedAddress =
            Address2(street, aptSuite, city, state, zip, specialInstructions)

        // The zip code is not part of the verification request; it is only compared against the suggestions.
        val address = app.address.Address(street, null, null, city, state)

        accountRepository
            .suggestAddresses(address)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { throwable ->
                    errorEvent.postValue(throwable)
                },
                onSuccess = { addresses ->
                    onAddressValidated(
                        addresses,
                        street,
                        city,
                        state,
                        zip,
                        specialInstructions
                    )
                }
            ).addTo(disposables)
    }
}
