/*
 * Drives the fulfillment-option step of checkout by loading options and publishing the list built
 * by FulfillmentOptionsUseCase through a LiveData. Options come from the shared checkout state
 * when it already holds them, or else from the network. List actions from the UI change the local
 * selection, the pickup flag or the signature flag, and each change rebuilds the view state.
 * saveSelection posts the chosen option, writes it back to the shared state on success and then
 * navigates onward. A failed fetch or post records its kind so that attemptErrorRecovery can
 * repeat just that call.
 */
package com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.pharmacy.FulfillmentOptionType
import app.order2.FulfillmentOption
import app.prescriptions.mapping.CheckoutState
import app.prescriptions.mapping.PrescriptionApi
import app.result.Result
import app.util.SingleLiveEvent
import com.lanrono.blinkandroid.reverie.checkout.CheckoutFragment
import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutNavigationFlow
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class FulfillmentOptionsViewModel(
    private val reverieCheckoutDataStore: CheckoutState,
    private val reverieRepository: PrescriptionApi,
    private val checkoutNavigationFlow: ReverieCheckoutNavigationFlow,
    private val tracker: FulfillmentOptionsTracker
) : ViewModel() {

    /**
     * Set only in the onError handlers and null until a failure, in which case
     * attemptErrorRecovery does nothing.
     */
    private var errorType: ErrorType? = null
    /**
     * Whether pickup options go into the built list; set by the pickup action or, for cached
     * options, from the stored selection's type.
     */
    private var showPickupOptions = false

    /**
     * Holds Loading while work runs, Success with the built list, and Idle after a failed fetch or
     * post.
     */
    private val _fulfillmentOptionsViewState: MutableLiveData<Result<FulfillmentOptionsViewState>> = MutableLiveData()
    val fulfillmentOptionsViewState: LiveData<Result<FulfillmentOptionsViewState>>
        get() = _fulfillmentOptionsViewState

    /**
     * Fires once per option click so the UI can react to a choice being made.
     */
    val enableContinueButton = SingleLiveEvent<Unit>()

    /**
     * Local working selection seeded from the shared state; it is written back to the store only
     * after a successful save.
     */
    private var selectedFulfillmentOption: FulfillmentOption? = reverieCheckoutDataStore.selectedOption

    private val disposables = CompositeDisposable()

    init {
        // Tracked once per ViewModel instance, at creation.
        tracker.trackPageVisitSelectFulfillmentMethod()
    }

    private fun setFulfillmentOptionSelection(fulfillmentOptionId: String) {
        // Passes false for shouldNotifyAdapter because neither the options nor the pickup flag
        // changed, only which option is chosen.
        selectedFulfillmentOption = reverieCheckoutDataStore.findOption(fulfillmentOptionId)

        enableContinueButton.value = Unit
        updateFulfillmentOptions(false)
    }

    private fun setSignatureChecked(isChecked: Boolean) {
        // If nothing is selected, ?. leaves the selection null and the rebuild falls back to the
        // first option.
        selectedFulfillmentOption = selectedFulfillmentOption?.copy(signatureOptionSelected = isChecked)

        updateFulfillmentOptions(shouldNotifyAdapter = false)
    }

    private fun showPickUpOptions() {
        showPickupOptions = true

        // Passes true because revealing pickup options changes which items the list holds.
        updateFulfillmentOptions(true)
    }

    private fun updateFulfillmentOptions(shouldNotifyAdapter: Boolean) {
        // With no selection the first stored option is used; first() throws NoSuchElementException
        // if the stored list is empty.
        FulfillmentOptionsUseCase.onFulfillmentOptions(
            reverieCheckoutDataStore.options, showPickupOptions, selectedFulfillmentOption
            ?: reverieCheckoutDataStore.options.first(), reverieCheckoutDataStore.pharmacyAddressText, shouldNotifyAdapter
        ) {
            // postValue rather than value, because this also runs from the network callback on the
            // io scheduler thread.
            _fulfillmentOptionsViewState.postValue(Result.Success(it))
        }
    }

    fun attemptErrorRecovery() {
        // Repeats whichever call failed last.
        when (errorType) {
            ErrorType.FETCH_ERROR -> loadFulfillmentOptions()
            ErrorType.POST_ERROR -> saveSelection()
            else -> {}
        }
    }

    fun loadFulfillmentOptions() {

        // Assigned through value, so this must be called on the main thread.
        _fulfillmentOptionsViewState.value = Result.Loading

        // Options stored in the checkout state act as a cache. An empty list triggers a fetch on
        // the io scheduler, and its result is stored with setOptions before the list is built. A
        // failed fetch returns the state to Idle and records FETCH_ERROR.
        if (reverieCheckoutDataStore.options.isNotEmpty()) {
            // If fulfillment options are already loaded, use the cached ones.

            // If the selected fulfillment option is a pickup one, show the pickup options
            showPickupOptions = reverieCheckoutDataStore.selectedOption?.fulfillmentOptionType == FulfillmentOptionType.PICK_UP

            // true because the whole list is new to the adapter.
            updateFulfillmentOptions(true)

            tracker.viewed(reverieCheckoutDataStore.options, reverieCheckoutDataStore.requiredOrderId)
        } else {
            // Else, fetch from network
            disposables += reverieRepository.getFulfillmentOptions(reverieCheckoutDataStore.requiredOrderId).subscribeOn(Schedulers.io())
                .subscribeBy(
                    onSuccess = { options ->
                        reverieCheckoutDataStore.setOptions(options)
                        updateFulfillmentOptions(true)

                        tracker.viewed(options, reverieCheckoutDataStore.requiredOrderId)
                    },
                    onError = {
                        _fulfillmentOptionsViewState.postValue(Result.Idle)
                        errorType = ErrorType.FETCH_ERROR
                    }
                )
        }
    }

    override fun onCleared() {
        // Disposing drops pending fetch or save subscriptions so their callbacks do not act on a
        // cleared ViewModel.
        disposables.dispose()

        super.onCleared()
    }

    /**
     * Every branch ends by rebuilding the view state.
     */
    fun onListAction(action: FulfillmentOptionsListAction) {
        when (action) {
            is FulfillmentOptionsListAction.ShowPickUpOptionsClicked -> {
                tracker.showPickupClicked(reverieCheckoutDataStore.requiredOrderId)

                showPickUpOptions()
            }
            is FulfillmentOptionsListAction.FulfillmentOptionClicked -> setFulfillmentOptionSelection(action.id)
            is FulfillmentOptionsListAction.SignatureOptionChecked -> setSignatureChecked(action.isChecked)
        }
    }

    fun saveSelection() {
        // Loading is shown before the request; a missing selection throws RuntimeException below,
        // before any request is made.
        _fulfillmentOptionsViewState.value = Result.Loading

        disposables += reverieRepository.selectFulfillmentOption(
            reverieCheckoutDataStore.requiredOrderId,
            selectedFulfillmentOption ?: throw RuntimeException("Attempted to checkout without selecting a fulfillment option")
        ).subscribeBy(
            onError = {
                _fulfillmentOptionsViewState.postValue(Result.Idle)
                errorType = ErrorType.POST_ERROR
            },
            onComplete = {
                tracker.continueClicked(
                    option = selectedFulfillmentOption,
                    signatureMandatory = reverieCheckoutDataStore.options.any { it.signatureRequired },
                    orderId = reverieCheckoutDataStore.requiredOrderId
                )
                reverieCheckoutDataStore.selectedOption = selectedFulfillmentOption

                if (reverieCheckoutDataStore.surveyRequired && !checkoutNavigationFlow.wasFromOrderSummary) {
                    // The selection is stored before navigating. Surveys come next only when the
                    // store requires them and the user did not arrive from the order summary.
                    checkoutNavigationFlow.goToSurveysFromFulfillment()
                } else {
                    // Also taken when returning from the order summary, even if a survey is
                    // required.
                    checkoutNavigationFlow.moveToNextFragmentFrom(CheckoutFragment.FULFILLMENT_OPTIONS)
                }
            }
        )
    }
}
