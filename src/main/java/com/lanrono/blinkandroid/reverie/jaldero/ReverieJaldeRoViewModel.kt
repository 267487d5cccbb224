/*
 * Drives a prescription list screen that has a cart and a checkout. loadPatientData and
 * loadMedications combine several repository calls on the io scheduler and store the resulting
 * order in localDataStore. Every cart change that localDataStore emits makes updateViewData
 * rebuild the whole list, which then passes through viewStateReducer into viewState. Add and
 * remove requests that arrive while loadingMedications is true are parked in one slot each and
 * replayed by handleDelayedCartAction once a load finishes. Checkout goes from startCheckout
 * through startCheckoutSubject to callStartCheckout, which fills checkoutDataStore before firing
 * checkoutEvent.
 */
package com.lanrono.blinkandroid.reverie.jaldero

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountService
import app.prescriptions.mapping.CartManager
import app.prescriptions.mapping.CheckoutState
import app.prescriptions.mapping.PrescriptionApi
import app.prescriptions.mapping.PrescriptionMapper
import app.prescriptions.mapping.ReverieViewState
import app.util.SingleLiveEvent
import app.util3.toDollars
import app.util3.ErrorMapper
import app.validation.PharmacyTypeResolver
import app.order.OrderStatus
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.api.ReverieOrder
import com.lanrono.blinkandroid.core.reverie.prescriptions.Prescription
import com.lanrono.blinkandroid.cvo.core.error.BlinkError
import patient.PatientDataMapper
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import logging.AppLogger
import reactive.adapt
import ui.message.UserMessage

class ReverieJaldeRoViewModel(
    private val repository: PrescriptionApi,
    private val accountRepository: AccountService,
    private val reveriePrescriptionsUseCase: PrescriptionMapper,
    private val reverieSystemMessagesUseCase: ReverieSystemMessagesUseCase,
    private val checkoutDataStore: CheckoutState,
    private val localDataStore: CartManager,
    private val tracker: ReverieJaldeRoTracker,
    private val trackingUtils: AnalyticsTracker
) : ViewModel() {

    /**
     * Actions are private inputs to viewStateReducer, and each one resolves to exactly one
     * ReverieJaldeRoViewState; the screen only ever sees the resulting state.
     */
    private sealed class Action {
        object WaitingForCheckout : Action()
        object CheckoutDone : Action()
        object WaitingForData : Action()
        object Error : Action()
        /**
         * Carries the fully built row list, whether the cart has anything in it, and the cart
         * summary shown with the list.
         */
        data class PopulateData(
            val jaldeRo: List<ReverieViewState>,
            val hasItemsInCart: Boolean,
            val cartState: ReverieCartViewState
        ) : Action() {
            fun toPopulatedState() =
                ReverieJaldeRoViewState.PopulatedState(jaldeRo, hasItemsInCart, cartState)
        }
    }

    /**
     * Receives the cart prescriptions from startCheckout; its only subscriber is set up in
     * observeStartCheckout, which hands each emission to callStartCheckout.
     */
    private val startCheckoutSubject = PublishSubject.create<List<Prescription>>()
    /**
     * Every subscription made here is added to this container, so onCleared cancels all in-flight
     * repository calls and the cart observer together.
     */
    private val disposables = CompositeDisposable()

    /**
     * There is only one slot per direction, so a second add or remove made during the same load
     * replaces the first one and only the latest is replayed.
     */
    private var holdingAddPrescription: Prescription? = null
    private var holdingRemovePrescription: Prescription? = null
    /**
     * In the code shown this is set true only in loadPatientData; both the success and the error
     * callbacks of each load reset it before replaying held cart actions.
     */
    private var loadingMedications = false

    private val _userMessageError = SingleLiveEvent<UserMessage?>()
    val userMessageError: LiveData<UserMessage?> = _userMessageError

    private val _viewState = MutableLiveData<ReverieJaldeRoViewState>()
    val viewState: LiveData<ReverieJaldeRoViewState> = _viewState

    private val _checkoutEvent = SingleLiveEvent<Unit>()
    val checkoutEvent: LiveData<Unit> = _checkoutEvent

    private val _requestPriceError = MutableLiveData<UserMessage?>()
    val requestPriceError: LiveData<UserMessage?> = _requestPriceError

    /**
     * Holds the rxos ids of prescriptions whose add or remove request failed. updateViewData
     * passes them to mapWithErrors on every rebuild, so those rows keep showing the error until
     * resetErrors runs.
     */
    private var addErrorIds = mutableListOf<String>()
    private var removeErrorIds = mutableListOf<String>()
    /**
     * Set from hasPendingReview in loadPatientData; because that call falls back to false on
     * error, a failure hides the placeholder instead of failing the load.
     */
    private var shouldShowSwitchToEcomm = false

    private val _viewCartAndCheckoutEnabled = MutableLiveData<Boolean>()
    val viewCartAndCheckoutEnabled: LiveData<Boolean> = _viewCartAndCheckoutEnabled

    private val _performHapticFeedback = MutableLiveData<Unit>()
    val performHapticFeedback: LiveData<Unit> = _performHapticFeedback

    private val _showLoading = MutableLiveData<Boolean>()
    val showLoading: LiveData<Boolean> = _showLoading

    /**
     * Lets trackPageVisitJaldeRo fire once, on the first successful loadPatientData; resetTracking
     * re-arms it for the next load.
     */
    private var sendTrackingEvent: Boolean = true

    /**
     * Both subscriptions start at construction, so cart changes and checkout requests are handled
     * even before the first load.
     */
    init {
        observeLocalDataStore()
        observeStartCheckout()
    }

    /**
     * The lists are replaced rather than cleared. The rows only drop their error marks the next
     * time updateViewData runs.
     */
    fun resetErrors() {
        addErrorIds = mutableListOf()
        removeErrorIds = mutableListOf()
    }

    fun resetTracking() {
        sendTrackingEvent = true
    }

    /**
     * localDataStore.notices is the dedupe set, keyed by medId, so each med card is tracked at
     * most once for as long as that store keeps its notices.
     */
    fun trackMedCardOnScreen(med: ReverieViewState.MyMedState) {
        if (!localDataStore.notices.any { it.medId == med.medId }) {
            tracker.trackMedCardOnScreen(med)
            localDataStore.notices.add(med)
        }
    }

    /**
     * Checks run in this order: a missing price key only shows an error; during a load the request
     * is parked; with no order id nothing happens. On success the cart is updated before the
     * order, and the cart update triggers updateViewData through observeLocalDataStore.
     */
    private fun addPrescriptionToCart(prescription: Prescription) {
        if (prescription.selectedPurchaseOption?.key == null) {
            return validatePrescription()
        }

        if (loadingMedications) {
            holdingAddPrescription = prescription
            return
        }

        localDataStore.order?.id?.let { orderId ->
            repository.addPrescriptionToOrder(orderId, prescription)
                .subscribeBy({
                    if (it is BlinkError.MessageError) {
                        _userMessageError.postValue(ErrorMapper.fromMessageError(it))
                    }
                    // The failed id is recorded before the reload, so the rebuilt list marks that
                    // row.
                    addErrorIds.add(prescription.rxosPrescriptionId)
                    loadMedications()
                }) {
                    localDataStore.addToCart(prescription)
                    localDataStore.order = it
                    _viewCartAndCheckoutEnabled.postValue(true)
                    _performHapticFeedback.postValue(Unit)
                }.addTo(disposables)
        }
    }

    private fun validatePrescription() {
        _userMessageError.postValue(ErrorMapper.fromThrowable(Throwable("No price selected")))
    }

    /**
     * When there is no order, nothing is initialised and checkoutEvent is not fired.
     */
    private fun callStartCheckout(prescriptions: List<Prescription>) {
        localDataStore.order?.let {
            checkoutDataStore.initialize(it, prescriptions)
            _checkoutEvent.postValue(Unit)
        }
    }

    /**
     * A parked add is replayed before a parked remove. Both slots are cleared afterwards, and
     * because loadingMedications is already false at that point, the replayed calls go straight to
     * the repository.
     */
    private fun handleDelayedCartAction() {
        holdingAddPrescription?.run {
            addPrescriptionToCart(this)
        }
        holdingRemovePrescription?.run {
            removePrescriptionFromCart(this)
        }
        holdingAddPrescription = null
        holdingRemovePrescription = null
    }

    private fun mapCartToCartViewState(cartPrescriptions: List<Prescription>?) =
        if (cartPrescriptions.isNullOrEmpty()) {
            ReverieCartViewState.Empty
        } else {
            // A missing price counts as 0
            val price = cartPrescriptions.sumOf { it.selectedPurchaseOption?.price ?: 0 }
            ReverieCartViewState.Filled(cartPrescriptions.count(), price.toDollars())
        }

    /**
     * The emitted value is ignored; updateViewData rereads prescriptions and cart from
     * localDataStore through its default arguments.
     */
    private fun observeLocalDataStore() {
        localDataStore
            .observeCartPrescriptions()
            .subscribeOn(Schedulers.io())
            .subscribe {
                updateViewData()
            }.addTo(disposables)
    }

    private fun observeStartCheckout() {
        startCheckoutSubject
            .adapt()
            .subscribe {
                callStartCheckout(it)
            }
            .addTo(disposables)
    }

    /**
     * postValue lets this run from io-scheduler callbacks. The reducer reads _viewState.value,
     * which does not yet reflect posts still waiting to be delivered.
     */
    private fun propagate(action: Action) {
        _viewState.postValue(viewStateReducer(action))
    }

    /**
     * Any failure is logged at debug level and replaces the list with ErrorState.
     */
    private fun propagateErrorAction(throwable: Throwable) {
        AppLogger.d(throwable)
        propagate(Action.Error)
    }

    /**
     * Looks up the order item whose detail matches the prescription's rxos id and asks the
     * repository to remove it. Success and failure both reload medications; on failure the id is
     * also marked as a remove error.
     */
    private fun removePrescriptionFromCart(prescription: Prescription) {
        if (loadingMedications) {
            holdingRemovePrescription = prescription
            return
        }

        localDataStore.order?.let { order ->
            order.items.firstOrNull { it.detail.rxOsPrescriptionId == prescription.rxosPrescriptionId }?.id.orEmpty()
                .let { itemId ->
                    repository.removeItemFromOrder(order.id, itemId)
                        .subscribeBy({
                            loadMedications()
                            removeErrorIds.add(prescription.rxosPrescriptionId)
                        }) {
                            loadMedications()
                        }.addTo(disposables)
                }
        }
    }

    /**
     * Rows are built in a fixed order: active system messages with a medications header, then one
     * row per prescription, then the insurance disclaimer, then the ecomm placeholder.
     */
    private fun updateViewData(
        prescriptions: List<Prescription>? = localDataStore.getPrescriptions(),
        cartPrescriptions: List<Prescription>? = localDataStore.getCartPrescriptions()
    ) {
        // Prescriptions missing from localDataStore are treated as an error state, not as an empty
        // list.
        if (prescriptions == null) {
            propagateErrorAction(NullPointerException("prescriptions are null"))
            return
        }
        tracker.trackPrescriptionsViewed(prescriptions)
        val viewData: MutableList<ReverieViewState> = mutableListOf()
        // If we have system messages we need to add them first, the list of prescriptions last
        localDataStore.getActiveMessages()?.let {
            if (it.isNotEmpty()) {
                viewData.addAll(it)
                viewData.add(ReverieViewState.ReverieHeader(R.string.medications_header))
            }
        }
        viewData.addAll(
            prescriptions.map { prescription ->
                reveriePrescriptionsUseCase.mapWithErrors(
                    prescription,
                    addErrorIds,
                    removeErrorIds,
                    localDataStore.findMessageByMedNameId(prescription.drugDetail.medNameId)
                ).apply {
                    // isInCart is set on the mapped row from the current order, separately from
                    // mapWithErrors.
                    isInCart = localDataStore.isInOrder(prescription)
                }
            }
        )

        // The disclaimer row appears only when localDataStore has an order id.
        localDataStore.orderId?.let {
            viewData.add(ReverieViewState.InsuranceDisclaimerViewState(it))
        }

        // Offer switching to ecomm only while the cart is empty
        if (shouldShowSwitchToEcomm && localDataStore.isCartEmpty()) {
            viewData.add(ReverieViewState.PlaceholderState)
        }

        propagate(
            Action.PopulateData(
                viewData,
                !localDataStore.isCartEmpty(),
                mapCartToCartViewState(cartPrescriptions)
            )
        )
    }

    /**
     * Branches are checked top to bottom. Once a waiting-for-checkout LoadingState is current,
     * every action except CheckoutDone keeps it; for example, PopulateData after
     * LoadingState(true) still yields LoadingState(true). WaitingForData keeps an existing
     * populated list on screen, and otherwise falls to the plain loading state.
     */
    private fun viewStateReducer(
        action: Action,
        prevState: ReverieJaldeRoViewState? = this._viewState.value
    ) = when {
        action is Action.CheckoutDone -> ReverieJaldeRoViewState.LoadingState()
        action is Action.WaitingForCheckout ||
            (prevState is ReverieJaldeRoViewState.LoadingState && prevState.isWaitingForCheckout) -> {
            ReverieJaldeRoViewState.LoadingState(true)
        }
        action is Action.WaitingForData && prevState is ReverieJaldeRoViewState.PopulatedState -> prevState
        action is Action.PopulateData -> action.toPopulatedState()
        action is Action.Error -> ReverieJaldeRoViewState.ErrorState
        else -> ReverieJaldeRoViewState.LoadingState(isWaitingForCheckout = false)
    }

    /**
     * Clears only the local cart; no repository call is made.
     */
    fun closeCart() {
        localDataStore.clearCart()
    }

    /**
     * Uses the first prescription whose medId matches. It returns null when there is no match or
     * the prescriptions are null, and owningPartner is null when the prescription has no pharmacy.
     */
    fun getRefillInfo(medId: String): RefillInfo? {
        localDataStore.getPrescriptions()?.firstOrNull {
            it.drugDetail.medId == medId
        }?.let {
            return RefillInfo(
                medId = it.drugDetail.medId,
                medName = it.drugDetail.medName,
                medNameId = it.drugDetail.medNameId,
                quantity = it.quantity,
                medAlternateName = it.medDescription,
                nextRefillDate = it.refillDetails.consumerRefillDate,
                originalRefillDate = it.refillDetails.originalRefillDate,
                deliveryDelta = it.refillDetails.deliverByDateDelta,
                changeDelta = it.refillDetails.lastDayToMakeChangeDelta,
                expiration = it.expirationDate,
                owningPartner = it.pharmacy?.let { pharmacy ->
                    with(PharmacyTypeResolver) {
                        pharmacy.resolveType(checkoutDataStore.prescriptions).partnerId
                    }
                }
            )
        }

        return null
    }

    /**
     * setValue disables the cart and checkout buttons synchronously, so this must run on the main
     * thread. They are re-enabled by a successful add or when a load completes.
     */
    fun handleCartChange(action: ReverieListAction.CartButtonClicked) {
        _viewCartAndCheckoutEnabled.value = false
        trackingUtils.trackScreen(action.medId)
        localDataStore.getPrescriptions()?.firstOrNull {
            it.drugDetail.medId == action.medId
        }?.let {
            if (action.addToCart) {
                // Tracking happens before the add is attempted, so it is recorded even when the
                // add is parked or fails.
                tracker.trackAddToCartClick("blinkRx", listOf(it.drugDetail.medName), "")
                tracker.trackAddToCart(it)
                addPrescriptionToCart(it)
            } else {
                removePrescriptionFromCart(it)
            }
        }
    }

    /**
     * The dismissal request is fire-and-forget; the list is rebuilt at once without waiting for it
     * to finish.
     */
    fun handleSystemMessageDismissed(messageId: String) {
        repository.dismissMessage(messageId).subscribe().addTo(disposables)
        updateViewData()
    }

    /**
     * Unlike onPriceOptionSelected, this passes the price key straight through without a null
     * check.
     */
    fun handleUpdatePrice(action: ReverieListAction.UpdatePriceClicked) {
        localDataStore.selectPurchaseOption(action.medId, action.priceKey)
    }

    fun loadMedications() {
        propagate(Action.WaitingForData)

        // If getOrder fails, a default order is used instead, but a failure in prescriptions or
        // system messages fails the whole zip. Their results are not used in the combiner.
        Single.zip(
            repository.getPrescriptionsV3(),
            repository.getOrder().onErrorReturnItem(ReverieOrder.defaultOrder()),
            reverieSystemMessagesUseCase()
        ) { _, order, _ ->
            if (order.state != OrderStatus.ERROR) {
                localDataStore.order = order
            } else {
                // With an ERROR order, the previously stored order stays in localDataStore while
                // the screen shows OrderErrorState.
                _viewState.postValue(ReverieJaldeRoViewState.OrderErrorState)
            }
            _viewCartAndCheckoutEnabled.postValue(true)
        }.subscribeOn(Schedulers.io()).subscribeBy(
            {
                // Held cart actions are replayed before the error state is posted.
                loadingMedications = false
                handleDelayedCartAction()
                propagateErrorAction(it)
            }
        ) {
            loadingMedications = false
            handleDelayedCartAction()
        }.addTo(disposables)
    }

    fun loadPatientData() {
        // Shows the cached list right away when one exists; otherwise it shows the loading state
        // until the network result arrives.
        localDataStore.getPrescriptions().run {
            when {
                this.isNullOrEmpty() -> propagate(Action.WaitingForData)
                else -> updateViewData()
            }
        }

        // With no account id, nothing is requested and the error state is shown directly.
        accountRepository.getProfile().id?.let { accountId ->
            loadingMedications = true
            Single.zip(
                repository.hasPendingReview().onErrorReturnItem(false),
                repository.getPatientDetails(accountId = accountId).map { response ->
                    PatientDataMapper.map(response)
                },
                repository.getPrescriptionsV3(),
                repository.getOrder().onErrorReturnItem(ReverieOrder.defaultOrder()),
                reverieSystemMessagesUseCase()
            ) { hadBoughtInEcomm, patientData, prescriptions, order, _ ->
                shouldShowSwitchToEcomm = hadBoughtInEcomm
                // Shipping info is overwritten with the latest patient data on every successful
                // load.
                checkoutDataStore.shippingInfo = patientData
                if (order.state != OrderStatus.ERROR) {
                    localDataStore.order = order
                } else {
                    _viewState.postValue(ReverieJaldeRoViewState.OrderErrorState)
                }
                // Prevent tracking the event when data is refreshed
                if (sendTrackingEvent) {
                    sendTrackingEvent = false
                    // An empty plan type is sent when the patient has no insurance info.
                    tracker.trackPageVisitJaldeRo(prescriptions.prescriptions.size, patientData.insuranceInfo?.planType ?: "")
                }
            }.subscribeOn(Schedulers.io()).subscribeBy(
                {
                    propagateErrorAction(it)
                    loadingMedications = false
                    handleDelayedCartAction()
                }
            ) {
                loadingMedications = false
                handleDelayedCartAction()
                // The rebuild runs after the new order has been stored, so cart flags and the
                // disclaimer reflect it.
                updateViewData()
            }.addTo(disposables)
        } ?: propagateErrorAction(RuntimeException("There was an error getting the account id"))
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * A null price key leaves the current purchase option unchanged.
     */
    fun onPriceOptionSelected(action: ReverieListAction.PriceOptionSelected) {
        if (action.priceKey != null) {
            localDataStore.selectPurchaseOption(action.medId, action.priceKey)
        }
    }

    /**
     * Only MessageError failures reach requestPriceError; any error hides the loading indicator.
     * On success the returned prices are written into localDataStore for that order.
     */
    fun requestPrice(rxOsOrderId: String) {
        _showLoading.postValue(true)
        repository.getRequestedPrice(rxOsOrderId)
            .subscribeBy({
                if (it is BlinkError.MessageError) {
                    _requestPriceError.postValue(ErrorMapper.fromMessageError(it))
                }
                _showLoading.postValue(false)
            }) {
                localDataStore.updatePrices(rxOsOrderId, it)
            }.addTo(disposables)
    }

    /**
     * A null id is sent as an empty id. Success reloads all patient data, and any failure shows
     * the default error message.
     */
    fun requestRx(messageId: String?) {
        repository.getSystemMessage(messageId.orEmpty())
            .subscribeBy({ _userMessageError.postValue(ErrorMapper.defaultError()) }) {
                loadPatientData()
            }.addTo(disposables)
    }

    /**
     * A null cart emits nothing, but an empty cart list is still pushed to the subject.
     */
    fun startCheckout() = localDataStore.getCartPrescriptions().let {
        it?.let {
            startCheckoutSubject.onNext(it)
        }
    }
}
