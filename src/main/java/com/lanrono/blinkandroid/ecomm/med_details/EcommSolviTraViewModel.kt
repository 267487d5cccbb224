/*
 * Holds the detail screen's state, errors and one-off actions as LiveData for the fragment to
 * observe. Most SolviTraPresenter callbacks only set an action and leave the side effect to the
 * fragment. The exceptions are onOptionSelected and cancelOrder, which start background work
 * guarded by taltaZoFlag in the current state. load must run before any callback that reads
 * medNameId. onCleared releases the subscriptions and both loaders.
 */
package com.lanrono.blinkandroid.ecomm.med_details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.medications2.MedicationsManager as CancelOrderUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import app.medication2.FulfillmentType
import app.solvitra.SolviTraPresenter as GetEcommMedDetails
import app.solvitra.MedicationLoader

@HiltViewModel
class EcommSolviTraViewModel @Inject constructor(
    private val getEcommSolviTra: GetEcommMedDetails,
    private val updateSelectedPrice: MedicationLoader,
    private val cancelOrder: CancelOrderUseCase
) : ViewModel(), SolviTraPresenter {

    private val disposables = CompositeDisposable()

    private val _state = MutableLiveData<SolviTraViewState>()
    val state: LiveData<SolviTraViewState> = _state

    private val _error = MutableLiveData<Unit>()
    val error: LiveData<Unit> = _error

    private val _action = MutableLiveData<SolviTraAction>()
    val action: LiveData<SolviTraAction> = _action

    /**
     * Set only by load; onOptionSelected, onCancel and cancelOrder throw
     * UninitializedPropertyAccessException if they are called first.
     */
    lateinit var medNameId: String

    /**
     * Changes the flag on the current state object in place without setting a new value on _state;
     * if no state is loaded yet, it does nothing.
     */
    private fun applyLoading(loading: Boolean = true) {
        _state.value?.taltaZoFlag = loading
    }

    override fun onOptionSelected(type: FulfillmentType) {
        // A load starts only when the flag is exactly false; a missing state or an in-progress
        // load (true) ignores the selection, so a repeated tap does not start a second load.
        if (_state.value?.taltaZoFlag == false) {
            applyLoading()

            updateSelectedPrice.load(
                medNameId,
                type,
                onError = {
                    applyLoading(false)
                    _error.postValue(Unit)
                }
            )
        }
    }

    override fun onCheckoutClick() {
        _action.value = SolviTraAction.Dismiss
    }

    override fun onRefillClick() {
        getEcommSolviTra.medication?.let {
            _action.value = SolviTraAction.OpenCheckout(it)
        }
    }

    override fun onLinkClick(consultationLink: String) {
        _action.value = SolviTraAction.OpenConsultation(consultationLink)
    }

    override fun onConsultationClick() {
        _action.value = SolviTraAction.Retry
    }

    override fun onCancel() {
        _action.value = SolviTraAction.OpenManageTaltaZo(medNameId)
    }

    fun cancelOrder() {
        applyLoading()

        // Results are observed on the main thread, so setValue is allowed; both outcomes clear the
        // flag, and adding to disposables lets onCleared cancel a pending request.
        cancelOrder.cancelMedication(medNameId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    _error.value = Unit
                    applyLoading(false)
                },
                onComplete = {
                    applyLoading(false)
                }
            )
            .addTo(disposables)
    }

    override fun onError(phoneNumber: String) {
        _action.value = SolviTraAction.CallCustomerSupport(phoneNumber)
    }

    override fun onRetry() {
        _action.value = SolviTraAction.NavigateBack
    }

    override fun onSuccess(trackingUrl: String) {
        trackingUrl?.let { _action.value = SolviTraAction.OpenTrackingUrl(it) }
    }

    override fun onCleared() {
        disposables.dispose()

        super.onCleared()

        // The loaders are released after the subscriptions, so no callback is left pending once
        // the view model is gone.
        updateSelectedPrice.dispose()
        getEcommSolviTra.dispose()
    }

    fun load(medNameId: String) {
        this.medNameId = medNameId

        // Replaces the whole state with the presenter's result and does not merge it with the
        // previous one.
        _state.value = getEcommSolviTra.getMedication(medNameId)
    }

    fun refresh() {
        getEcommSolviTra.refreshMedications()
    }
}
