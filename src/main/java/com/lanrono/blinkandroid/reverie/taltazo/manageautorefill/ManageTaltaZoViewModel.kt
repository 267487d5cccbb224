/*
 * Runs a screen for managing a scheduled refill. updateData first puts a fresh data object built
 * from the shared data store into LiveData, then builds the list of offered actions, then asks for
 * the default payment card and address in the background and writes them into that same object.
 * delay and process write a new date into the data store before navigating onward, and change only
 * navigates. cancel sends a quantity update and reports how it went through a one-shot state
 * event. Pending requests are disposed when the ViewModel is cleared.
 */
package com.lanrono.blinkandroid.reverie.taltazo.manageautorefill

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoDataStore
import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoNavigationController
import app.account.AccountService
import app.account.PaymentMethodService
import app.prescriptions.mapping.PrescriptionApi
import app.util3.AddressFormatter
import dates.DateParser
import dates.addDays
import dates.formatDate
import dates.formatRaw
import dates.toDate
import payment.PaymentMethod
import payment.selector.OwningPartnerFilter
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class ManageTaltaZoViewModel(
    private val navigationController: TaltaZoNavigationController,
    private val dataStore: TaltaZoDataStore,
    private val accountRepository: AccountService,
    private val paymentRepository: PaymentMethodService,
    private val reverieRepository: PrescriptionApi,
    private val dateParser: DateParser
) : ViewModel() {

    private val _manageTaltaZoData = MutableLiveData<ManageTaltaZoData>()
    val manageTaltaZoData: LiveData<ManageTaltaZoData> = _manageTaltaZoData

    private val _taltaZoAction = MutableLiveData<List<TaltaZoActionData>>()
    val taltaZoAction: LiveData<List<TaltaZoActionData>> = _taltaZoAction

    private val _manageTaltaZoState = app.util.SingleLiveEvent<ManageTaltaZoState>()
    val manageTaltaZoState: LiveData<ManageTaltaZoState> = _manageTaltaZoState

    private val disposables = CompositeDisposable()

    val owningPartner: String = dataStore.owningPartner.orEmpty()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    private fun loadData() {
        // Both requests must succeed: zip emits only once each has a result, and an error from
        // either posts DataError with nothing applied.
        disposables += Single.zip(paymentRepository.getPaymentMethods(OwningPartnerFilter.AllPartnersFilter.filterId),
                accountRepository.getDefaultAddress()) { pms, address -> Pair(pms, address) }
                .subscribeBy(
                        onError = {
                            _manageTaltaZoState.postValue(ManageTaltaZoState.DataError)
                        },
                        onSuccess = { (pms, address) ->
                            _manageTaltaZoData.value?.apply {
                                // The card shown is the first one flagged default; with no
                                // default, lastFour becomes null.
                                val paymentMethod: PaymentMethod? = pms.firstOrNull { it.isDefault }
                                lastFour = paymentMethod?.last4
                                deliveryAddress = address?.let(AddressFormatter::formatSingleLine)
                                // The same mutated object is posted again so observers see the
                                // card and address.
                                _manageTaltaZoData.postValue(this)
                            }
                        })
    }

    /**
     * Order is fixed: DELAY first, CHANGE always present, PROCESS last; for example showDelay true
     * and showProcessNow false gives DELAY then CHANGE.
     */
    private fun updateActions(showDelay: Boolean, showProcessNow: Boolean) {
        val actions = mutableListOf<TaltaZoActionData>()

        if (showDelay) {
            actions.add(
                    TaltaZoActionData(TaltaZoActionType.DELAY, R.drawable.ic_clock, R.string.delay_order)
            )
        }

        actions.add(
                TaltaZoActionData(TaltaZoActionType.CHANGE, R.drawable.ic_calendar, R.string.change_order_date)
        )

        if (showProcessNow) {
            actions.add(
                    TaltaZoActionData(TaltaZoActionType.PROCESS, R.drawable.ic_cart, R.string.process_refill_now)
            )
        }

        _taltaZoAction.value = actions
    }

    private fun updateMed() {
        ManageTaltaZoData().apply {
            medicationName = dataStore.medName
            medicationDescription = dataStore.medDescription

            // Without a next refill date the three date fields keep whatever ManageTaltaZoData()
            // gives them.
            dataStore.nextRefillDate?.let {
                deliverByDate = dateParser.shiftDate(it, dataStore.deliveryDelta)
                orderPlaced = dateParser.orderPlacedDate(it)
                lastChangeDay = dateParser.shiftDate(it, dataStore.changeDelta)
            }

            // This replaces the whole object, so the card and address are gone until loadData
            // posts them again.
            _manageTaltaZoData.value = this
        }
    }

    fun change() {
        navigationController.navigateToSelectDate()
    }

    fun cancel() {
        // Both ids come from the data store's require calls; the outcome becomes CancelSuccess or
        // CancelError.
        disposables += reverieRepository.updateQuantity(dataStore.requireMedNameId(), dataStore.requireQuantity())
                .subscribeBy(
                        onError = {
                            _manageTaltaZoData.value?.showLoading = false
                            _manageTaltaZoState.postValue(ManageTaltaZoState.CancelError)
                        },
                        onComplete = {
                            _manageTaltaZoData.value?.showLoading = false
                            _manageTaltaZoState.postValue(ManageTaltaZoState.CancelSuccess)
                        }
                )
    }

    fun delay() {
        // The next refill day N becomes day N plus seven. If that date is missing or cannot be
        // parsed, both new date fields become null, yet navigation still happens.
        val date = dateParser.parseLocalDateTime(dataStore.nextRefillDate)?.addDays(SIMPLE_DELAY_VALUE)
        dataStore.newDate = date?.formatDate()
        dataStore.rawNewDate = date?.formatRaw()

        navigationController.navigateFromManageToSubmitChange()
    }

    fun process() {
        // Ignores the current schedule: the new date is always seven days after today.
        val date = dateParser.today().addDays(7)
        dataStore.newDate = date.formatDate()
        dataStore.rawNewDate = date.formatRaw()

        navigationController.navigateToConfirmProcessNow()
    }

    fun updateData() {
        updateMed()

        // Delay is offered only when more than seven days remain between the next refill and
        // expiration; a gap of exactly seven hides it.
        val showDelay = dateParser.daysBetween(dataStore.nextRefillDate, dataStore.expiration) > 7
        // A missing or unparsable original date becomes 0, which counts as before today.
        val originalRefillDate = dateParser.parseLocalDateTime(dataStore.originalRefillDate)?.toDate()?.time ?: 0L
        // Compares the stored date strings as text; with no original date this is false, so
        // processing now is hidden.
        val hasChanged = dataStore.originalRefillDate
                ?.let { it != dataStore.nextRefillDate } ?: false
        val isBeforeToday = originalRefillDate < dateParser.today().toDate().time
        // Processing now is offered only when the refill date was moved and the original date has passed
        val showProcessNow = hasChanged && isBeforeToday

        updateActions(showDelay, showProcessNow)
        // Must run after updateMed, because loadData only fills in the object that updateMed sets.
        loadData()
    }

    companion object {
        private const val SIMPLE_DELAY_VALUE = 7
    }
}
