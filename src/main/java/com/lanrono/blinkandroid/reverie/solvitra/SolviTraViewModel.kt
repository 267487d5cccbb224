/*
 * Drives a detail screen for one prescription. It subscribes to the cart manager's prescription
 * stream, picks the entry matching a medication id, maps it to a detail model and publishes it as
 * state. A single cart button switches between add, update price and remove. Each cart action
 * calls the prescription API, stores the returned order in the cart manager and then recomputes
 * the button and cart summary through determineCartState, which also runs after these errors. The
 * current prescription and a pending price key are shared fields set by findPrescription and
 * saveSelectedPrice, so setMedication has to run before cart actions do anything.
 */
package com.lanrono.blinkandroid.reverie.solvitra

import app.account.AccountService
import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ui.cart.ButtonState
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.api.ReverieOrder
import com.lanrono.blinkandroid.core.reverie.prescriptions.Prescription
import com.lanrono.blinkandroid.reverie.jaldero.ReverieCartViewState
import com.lanrono.blinkandroid.reverie.jaldero.ReverieSystemMessagesUseCase
import io.reactivex.disposables.CompositeDisposable
import app.util.SingleLiveEvent
import ui.message.UserMessage
import app.validation.PharmacyTypeResolver
import app.result.Result
import app.prescriptions.mapping.CartManager
import app.prescriptions.mapping.CheckoutState
import app.prescriptions.mapping.PrescriptionApi
import app.prescriptions.mapping.PrescriptionMapper
import app.prescriptions.mapping.ReverieMedDetail
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.util3.toDollars
import app.util3.ErrorMapper

class SolviTraViewModel(
	private val accountRepository: AccountService,
	private val repository: PrescriptionApi,
	private val reverieDataStore: CartManager,
	private val reveriePrescriptionsUseCase: PrescriptionMapper,
	private val tracker: SolviTraTracker,
	private val trackingUtils: AnalyticsTracker,
	private val checkoutDataStore: CheckoutState,
	private val systemMessagesUseCase: ReverieSystemMessagesUseCase
) : ViewModel() {

	private val _state: MutableLiveData<SolviTraState> = MutableLiveData()

	val state: LiveData<SolviTraState> = _state

	private val _checkoutEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

	val checkoutEvent: LiveData<Unit> = _checkoutEvent

	private val _cartButtonState = MutableLiveData<ButtonState>()
	val cartButtonState: LiveData<ButtonState> = _cartButtonState

	private val _cartViewState = MutableLiveData<ReverieCartViewState>()
	val cartViewState: LiveData<ReverieCartViewState> = _cartViewState

	private val disposables = CompositeDisposable()

	// Whether the page event with prices still has to be tracked
	private var sendPageEvent = true

	/**
	 * Holds a price key that differs from the prescription's current purchase option while the
	 * prescription is already in the order; null means nothing is pending, and a successful
	 * updatePrice clears it.
	 */
	private var selectedPriceKey: String? = null

	private var prescription: Prescription? = null

	/**
	 * Set on each prescription emission from the pharmacy type resolved against the checkout
	 * prescriptions.
	 */
	var owningPartner: String? = null

	private val _requestPriceError = MutableLiveData<UserMessage>()
	val requestPriceError: LiveData<UserMessage> = _requestPriceError

	/**
	 * Returns without posting a button state when no prescription is loaded; with no cached order
	 * an empty order id is sent.
	 */
	private fun addPrescriptionToCart() {
		val prescription = prescription ?: return

		// A price has to be selected before the prescription can be added
		if (prescription.selectedPurchaseOption?.key != null) {
			disposables += repository.addPrescriptionToOrder(reverieDataStore.order?.id ?: "", prescription)
				.subscribeBy({
					_state.postValue(SolviTraState.Error(ErrorMapper.fromThrowable(it)))
					determineCartState()
				}) { newOrder ->
					tracker.trackAddToCart(prescription)
					reverieDataStore.order = newOrder
					reverieDataStore.addToCart(prescription)
					determineCartState()
				}
		} else {
			validatePrescription()
			determineCartState()
		}
	}

	private fun validatePrescription() {
		_state.postValue(SolviTraState.Error(ErrorMapper.fromThrowable(Throwable("No price selected"))))
	}

	/**
	 * Example: in the order with no pending key gives CARTED, in the order with pending key "b"
	 * gives UPDATE_PRICE, not in the order gives ADD. postValue keeps this callable from the io
	 * thread used by the prescription stream.
	 */
	private fun determineCartState() {
		val prescription = prescription ?: return

		val isInOrder = reverieDataStore.isInOrder(prescription)
		val isDifferentPrice = selectedPriceKey == null
		_cartButtonState.postValue(
			when {
				isInOrder && isDifferentPrice -> ButtonState.CARTED
				isInOrder -> ButtonState.UPDATE_PRICE
				else -> ButtonState.ADD
			}
		)

		// Filled carries the order's item count and its total in dollars; either falls back to
		// zero when no order is cached.
		_cartViewState.postValue(
			if (!reverieDataStore.isCartEmpty()) {
				ReverieCartViewState.Filled(
					reverieDataStore.order?.items?.size ?: 0,
					reverieDataStore.order?.let { it.total.toDollars() } ?: 0.0
				)
			} else {
				ReverieCartViewState.Empty
			}
		)
	}

	/**
	 * Every emission of the prescription list re-runs the lookup and mapping on the io scheduler,
	 * so state follows later changes to the cart manager's prescriptions. A missing medication id
	 * throws inside map, which ends the stream through onError.
	 */
	private fun observePrescriptions(medId: String) {
		disposables += reverieDataStore.observePrescriptions()
			.subscribeOn(Schedulers.io())
			.map {
				findPrescription(medId, it)
			}
			.map { buildMedDetail(it) }
			.subscribeBy(onError = { throwable ->
				_state.postValue(SolviTraState.Error(ErrorMapper.fromThrowable(throwable)))
			}, onNext = { medDetail ->
				determineCartState()
				_state.postValue(SolviTraState.Success(medDetail))
				if (sendPageEvent) {
					// Cleared before tracking so only the first successful emission after
					// setMedication sends the prices event.
					sendPageEvent = false
					tracker.trackSolviTraPageWithPrices(
						medDetail.purchaseOptions.map { it.price },
						medDetail.purchaseOptions.map { it.type }
					)
				}
			})
	}

	/**
	 * Besides returning the match, this stores it in the prescription field, tracks a view on
	 * every emission and recomputes owningPartner.
	 */
	private fun findPrescription(medId: String, it: List<Prescription>): Prescription {
		val rx = it.find { it.drugDetail.medId == medId }
			?: throw RuntimeException("Could not find medication.")
		prescription = rx

		tracker.trackPrescriptionViewed(rx)

		owningPartner = with(PharmacyTypeResolver) { prescription?.pharmacy.resolveType(checkoutDataStore.prescriptions).partnerId }
		return rx
	}

	/**
	 * Attaches the message the cart manager holds for this medication name id.
	 */
	private fun buildMedDetail(rx: Prescription): ReverieMedDetail {
		return reveriePrescriptionsUseCase.mapWithDisclaimer(
			rx,
			R.string.pay,
			reverieDataStore.orderId ?: "",
			reverieDataStore.findMessageByMedNameId(rx.drugDetail.medNameId)
		)
	}

	private fun reloadOrder() {
		disposables += repository.getOrder()
			.subscribeBy({ throwable ->
				_state.postValue(SolviTraState.Error(ErrorMapper.fromThrowable(throwable)))
				determineCartState()
			}) { order ->
				reverieDataStore.order = order
				determineCartState()
			}
	}

	private fun removePrescriptionFromCart() {
		// With no cached order there is nothing to remove from, and the button state is
		// recomputed.
		val oldOrder = reverieDataStore.order ?: return determineCartState()
		// When no order item matches, an empty item id is sent to the API.
		val item = oldOrder.items.find {
			it.detail.rxOsPrescriptionId == prescription?.rxosPrescriptionId
		}
		disposables += repository.removeItemFromOrder(oldOrder.id, item?.id ?: "")
			.subscribeBy({
				_state.postValue(SolviTraState.Error(ErrorMapper.fromThrowable(it)))
				determineCartState()
			}) {
				reverieDataStore.removeFromCart(prescription)
				// The order is reloaded from the API after removal rather than taken from the
				// removal response.
				reloadOrder()
			}
	}

	private fun trackClickPayButton(medId: String) {
		trackingUtils.trackScreen(medId)
	}

	// put and post update price
	private fun updatePrice() {
		val key = selectedPriceKey
		if (key != null) {
			// Writes the pending key into the cart manager before the key to send is read back
			// from the prescription's selected purchase option.
			reverieDataStore.selectPurchaseOption(prescription?.drugDetail?.medId, key)
		}
		val order = reverieDataStore.order ?: return determineCartState()
		val securedOrder: ReverieOrder = order

		val item = order.items.find {
			it.detail.rxOsPrescriptionId == prescription?.rxosPrescriptionId
		}
		selectedPriceKey = prescription?.selectedPurchaseOption?.key
		val price = item?.prices?.find { it.key == selectedPriceKey }

		// Sends the id of the order item's price whose key matches, with 0 when none matches.
		disposables += repository.selectPrice(securedOrder.id, item?.id ?: "", price?.id ?: 0)
			.subscribeBy({
				_state.postValue(SolviTraState.Error(ErrorMapper.fromThrowable(it)))
				determineCartState()
			}) { newOrder ->
				reverieDataStore.order = newOrder
				// Clearing the pending key lets the button return to CARTED.
				selectedPriceKey = null
				determineCartState()
			}
	}

	fun fetchPrescriptions() {
		// Only errors are handled here. The fetched prescriptions are expected to arrive through
		// reverieDataStore.observePrescriptions(), which observePrescriptions is subscribed to.
		disposables += repository.getPrescriptionsV3()
			.subscribeOn(Schedulers.io())
			.subscribeBy(
				onError = {
					_state.postValue(SolviTraState.Error(ErrorMapper.fromThrowable(it)))
				}
			)
	}

	/**
	 * Each call returns a new event. Idle is posted both when the prescription has no order or
	 * item id and when the cancel call fails.
	 */
	fun cancelOrder(): SingleLiveEvent<Result<Boolean>> {
		val viewState = SingleLiveEvent<Result<Boolean>>()
		val orderId = prescription?.omsItemDetails?.orderId
		val itemId = prescription?.omsItemDetails?.itemId

		if (orderId == null || itemId == null) {
			viewState.postValue(Result.Idle)
			return viewState
		}

		disposables += repository.cancelOrderItem(orderId, itemId)
			.subscribeOn(Schedulers.io())
			.subscribeBy(
				{ viewState.postValue(Result.Idle) },
				{
					viewState.postValue(Result.Success(true))
					// Refetching lets the observed prescription stream pick up the cancelled
					// state.
					fetchPrescriptions()
				}
			)
		return viewState
	}

	/**
	 * Disposing stops pending requests from posting into this ViewModel after it is cleared.
	 */
	override fun onCleared() {
		disposables.dispose()
		super.onCleared()
	}

	fun handleCartAction() {
		// The current value is read before LOADING is posted. Once LOADING has been applied,
		// further taps fall into the empty branch and start no request.
		val currentState = _cartButtonState.value
		_cartButtonState.postValue(ButtonState.LOADING)
		when (currentState) {
			ButtonState.UPDATE_PRICE -> updatePrice()
			ButtonState.ADD -> addPrescriptionToCart()
			ButtonState.CARTED -> removePrescriptionFromCart()
			else -> {}
		}
	}

	/**
	 * Errors go to their own LiveData instead of the screen state; the fetched prices are handed
	 * to the cart manager under the same order id.
	 */
	fun requestPrice(rxOsOrderId: String) {
		disposables += repository.getRequestedPrice(rxOsOrderId)
			.subscribeBy({
				_requestPriceError.postValue(ErrorMapper.fromThrowable(it))
			}) {
				reverieDataStore.updatePrices(rxOsOrderId, it)
			}
	}

	/**
	 * A null id is sent as an empty string. On success the detail is rebuilt with the converted
	 * system message, and it is dropped when no prescription is loaded.
	 */
	fun requestRx(rxOsPrescriptionId: String?) {
		disposables += repository.getSystemMessage(rxOsPrescriptionId.orEmpty()).subscribeBy({
			_state.postValue(SolviTraState.Error(ErrorMapper.defaultError()))
		}) { response ->
			val prescription = prescription ?: return@subscribeBy
			val medDetail = reveriePrescriptionsUseCase.mapWithDisclaimer(
				prescription,
				R.string.pay,
				reverieDataStore.orderId ?: "",
				systemMessagesUseCase.convertSystemMessage(response)
			)
			_state.postValue(SolviTraState.Success(medDetail))
		}
	}

	/**
	 * Example: in the order with current key "a", choosing "a" clears the pending key (CARTED) and
	 * choosing "b" makes it pending (UPDATE_PRICE). When the prescription is not in the order, the
	 * choice goes straight to the cart manager and a null key is ignored.
	 */
	fun saveSelectedPrice(newPriceKey: String?) {
		val prescription = prescription

		if (prescription != null && reverieDataStore.isInOrder(prescription)) {
			selectedPriceKey =
				if (prescription.selectedPurchaseOption?.key == newPriceKey) {
					null
				} else {
					newPriceKey
				}
		} else {
			if (newPriceKey != null) {
				reverieDataStore.selectPurchaseOption(prescription?.drugDetail?.medId, newPriceKey)
			}
		}

		determineCartState()
	}

	fun setMedication(medId: String) {
		observePrescriptions(medId)
		// Re-arms the prices page event for this medication's next emission.
		sendPageEvent = true
	}

	fun startCheckout() {
		trackClickPayButton(prescription?.drugDetail?.medId ?: "No Med Id")
		// Checkout data is only initialized when an order is cached, but the checkout event is
		// posted either way.
		reverieDataStore.order?.let {
			checkoutDataStore.initialize(
				it,
				reverieDataStore.getCartPrescriptions() ?: listOf()
			)
		}
		_checkoutEvent.postValue(Unit)
	}

	fun dismissSystemMessage(messageId: String?) {
		if (messageId != null) {
			// The dismissal request is not awaited; the local message is removed at once and the
			// detail is rebuilt without a message.
			disposables += repository.dismissMessage(messageId).subscribe()
			reverieDataStore.removeMessage(messageId)

			prescription?.let {
				val medDetail = reveriePrescriptionsUseCase.mapWithDisclaimer(
					it,
					R.string.pay,
					reverieDataStore.orderId ?: "",
					null
				)
				_state.postValue(SolviTraState.Success(medDetail))
			}
		}
	}

	/**
	 * Whether support chat goes through EvdeDex.
	 */
	fun useEvdeDex(): Boolean {
		// The answer depends only on whether the account's email is verified.
		return accountRepository.isEmailVerified()
	}
}
