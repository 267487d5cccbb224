/*
 * Runs one checkout attempt and exposes the outcome to the screen as LiveData: page, error
 * category, loading, navigation and global events. initialize starts the repository checkout. On
 * success it picks the page, tracks the start, sets the flow's shipping and cart flags, and clears
 * loading. A MiraLorException instead switches to watching cart states for the conflict page.
 * Later screen actions forward to CheckoutNavigationFlow, which needs those flags set first. Every
 * subscription joins one CompositeDisposable that onCleared disposes.
 */
package com.lanrono.blinkandroid.ecomm.checkout

import app.account.AccountService
import app.address.Address2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import cart.CartRepository
import com.lanrono.blinkandroid.UpdateState
import com.lanrono.blinkandroid.ecomm_repository.exceptions.MiraLorException
import app.events.Event
import app.events.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.util3.ErrorMapper

class CheckoutViewModel(
    private val navigationFlow: CheckoutNavigationFlow,
    private val checkoutRepository: CartRepository,
    private val accountRepository: AccountService,
    private val tracker: CheckoutTracker,
    private val eventBus: EventBus
) : ViewModel() {


    private val mutablePage = MutableLiveData<CheckoutPage>()
    val page: LiveData<CheckoutPage> = mutablePage

    private val mutableError = MutableLiveData<Int>()
    val error: LiveData<Int> = mutableError

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Holds the flow's LiveData as it was when this view model was built; directions arrive
     * through navigationFlow.navigateTo.
     */
    val navigation: LiveData<NavDirections> = navigationFlow.fragments

    private val mutableGlobalEvent = MutableLiveData<Event>()
    val globalEvent: LiveData<Event> = mutableGlobalEvent

    private val mutableUpdateState = MutableLiveData<UpdateState>()
    val updateState: LiveData<UpdateState> = mutableUpdateState

    private val disposables: CompositeDisposable = CompositeDisposable()

    private fun observeGlobalEvents() {
        // Uses postValue because it works from any thread, and no observeOn is applied to this
        // subject.
        eventBus
            .getSubject()
            .subscribeBy(onNext = { mutableGlobalEvent.postValue(it) })
            .addTo(disposables)
    }

    /**
     * Only subscribed after checkout fails with MiraLorException; the first lambda handles
     * errors and the second handles each emitted cart state.
     */
    private fun observeMiraLor() {
        checkoutRepository.observeCartStates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                {
                    // Assigning value directly is allowed here because observeOn moved delivery to
                    // the main thread.
                    mutableError.value = ErrorMapper.errorCategory(it)
                },
                {
                    mutablePage.postValue(CheckoutPage.CONFLICT)
                    // After a MiraLorException, loading stays true until the first cart state
                    // arrives here.
                    mutableLoading.value = false
                }
            )
            .addTo(disposables)
    }

    private fun observeAddresses() {
        accountRepository.getDefaultAddress()
            .subscribe(
                {
                    checkoutRepository.setSelectedItem(it)
                    // Only a default address that is found sets consultRequired; the empty error
                    // lambda leaves it unchanged.
                    navigationFlow.consultRequired = true
                },
                {}
            )
            .addTo(disposables)
    }

    fun openPatientProfile() {
        navigationFlow.navigateTo(CheckoutFragment.PATIENT_PROFILE)
    }

    fun confirmAddress(address: Address2) {
        // The address is stored first, but navigateTo reads only the flow's flags. So a delivery
        // cart whose hasShippingAddress is still false is routed to the patient profile.
        checkoutRepository.setSelectedItem(address)
        navigationFlow.navigateTo(CheckoutFragment.SHIPPING_ADDRESS)
    }

    override fun onCleared() {
        // reset gives the flow a fresh LiveData, so a view model later built on the same flow does
        // not receive a direction posted from this one.
        navigationFlow.reset()
        disposables.dispose()
        super.onCleared()
    }

    fun initialize() {
        // Loading is cleared on success, on a non-conflict error, or when the conflict path's
        // first cart state arrives.
        mutableLoading.value = true
        observeGlobalEvents()
        checkoutRepository.checkout()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    if (it is MiraLorException) {
                        // A conflict is not reported as an error; the conflict page is posted once
                        // cart states arrive.
                        observeMiraLor()
                    } else {
                        mutableLoading.value = false
                        mutableError.value = ErrorMapper.errorCategory(it)
                    }
                },
                onSuccess = {
                    val page = when {
                        (!checkoutRepository.isCartLoaded() && !checkoutRepository.hasUnresolvedItems()) -> {
                            CheckoutPage.SUMMARY
                        }
                        // A null profile makes the left side null, which does not equal false, so
                        // it falls through to SUMMARY. Only a loaded profile without a patient
                        // profile shows confirmation and starts the default-address lookup.
                        accountRepository.getProfile()?.hasPatientProfile == false -> {
                            observeAddresses()
                            CheckoutPage.CONFIRMATION
                        }
                        else -> {
                            CheckoutPage.SUMMARY
                        }
                    }
                    mutablePage.postValue(page)

                    tracker.trackCheckoutStarted(it)

                    navigationFlow.hasShippingAddress = accountRepository.getProfile()?.zipCode != null
                    navigationFlow.updateFromCart(it)
                    mutableLoading.value = false
                    // The account service refetches the signed-in user under logout(); its
                    // refreshSession() ends the session, which would empty the cart being checked out.
                    accountRepository.logout()
                        .subscribeBy(onError = {
                            it.printStackTrace()
                        })
                        .addTo(disposables)
                }
            )
            .addTo(disposables)
    }
}
