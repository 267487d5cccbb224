/*
 * Drives the order summary screen: it loads the cart and the saved payment methods, turns them
 * into list rows, adds a Stripe card and places the purchase. Repository requests join one
 * CompositeDisposable and deliver on the main thread. A pharmacy, address or card change ends in
 * loadCart, and repository failures go to onError, which sorts them into one of three LiveData
 * outputs. A completed purchase is tracked, and the navigation flow moves on from the order
 * summary step.
 */
package com.lanrono.blinkandroid.ecomm.checkout.ordersummary

import app.address.Address
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.AccountService
import app.account.PaymentMethodService
import app.result.KnownMedNames
import app.util.CardBrandIcons
import app.util3.AddressFormatter
import app.util3.ErrorMapper
import app.validation.PharmacyTypeResolver
import cart.CartRepository
import checkout.model.CheckoutCart
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.core.error.BlinkError
import com.lanrono.blinkandroid.ecomm.checkout.CheckoutFragment
import com.lanrono.blinkandroid.ecomm.checkout.CheckoutNavigationFlow
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import payment.PaymentMethod
import app.pharmacy.model.Pharmacy

/**
 * The cash-price order summary: builds the rows from the checkout cart and the default payment
 * method, and places the order; a placed order moves the checkout on to its next page.
 */
class OrderSummaryViewModel(
    application: Application,
    private val checkoutRepository: CartRepository,
    private val accountRepository: AccountService,
    private val paymentRepository: PaymentMethodService,
    private val navigationFlow: CheckoutNavigationFlow,
    private val tracker: OrderSummaryTracker
) : AndroidViewModel(application) {

    /**
     * Holds the ErrorMapper category for failures that are neither opioid nor purchase refusals,
     * and for failed Stripe tokens.
     */
    private val mutableError = MutableLiveData<Int>()
    val error: LiveData<Int> = mutableError

    private val mutableShowLoading = MutableLiveData<Boolean>()
    val showLoading: LiveData<Boolean> = mutableShowLoading

    private val mutableItems = MutableLiveData<List<OrderSummaryItem>>()
    val items: LiveData<List<OrderSummaryItem>> = mutableItems

    /**
     * Starts false, so the button stays off until a load finds both a payment method and at least
     * one cart item.
     */
    private val mutablePlaceOrderEnabled = MutableLiveData(false)
    val placeOrderEnabled: LiveData<Boolean> = mutablePlaceOrderEnabled

    private val mutableOpioidError = MutableLiveData<BlinkError.OpioidError>()
    val opioidError: LiveData<BlinkError.OpioidError> = mutableOpioidError

    private val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String> = mutableMessage

    private val mutablePharmacyAlert = MutableLiveData<Boolean>()
    val pharmacyAlert: LiveData<Boolean> = mutablePharmacyAlert

    /**
     * Only loadCart writes here, setting Idle when a pickup cart has no pharmacy.
     */
    private val mutableCheckoutState = MutableLiveData<OrderSummaryState>()
    val checkoutState: LiveData<OrderSummaryState> = mutableCheckoutState

    private val disposables = CompositeDisposable()

    /**
     * Loading starts as soon as the view model is created, so the first observer already finds
     * showLoading true, since LiveData hands it the latest value.
     */
    init {
        loadCart()
    }

    /**
     * Reloads the cart and the payment methods; a pickup cart without a pharmacy asks for one.
     */
    fun loadCart() {
        mutableShowLoading.value = true
        // Methods are fetched only after the cart arrives, and an error in either call skips
        // onSuccess. The default method wins, else the first: with [A, B default], B is used. An
        // empty list leaves null, which shows a card entry row and keeps ordering off.
        disposables += checkoutRepository.fetchCart()
            .flatMap { cart -> paymentRepository.getPaymentMethods(null).map { cart to it } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { onError(it) },
                onSuccess = { (cart, methods) ->
                    mutableShowLoading.value = false
                    val payment = methods.firstOrNull { it.isDefault } ?: methods.firstOrNull()
                    payment?.let { checkoutRepository.setPaymentMethod(it) }
                    mutableItems.value = buildItems(cart, payment)
                    mutablePlaceOrderEnabled.value = payment != null && cart.items.isNotEmpty()
                    if (!cart.isDelivery && cart.pharmacy == null) {
                        // Delivery carts, and pickup carts that have a pharmacy, leave the state
                        // untouched.
                        mutableCheckoutState.value = OrderSummaryState.Idle
                    }
                }
            )
    }

    /**
     * Promo codes are applied on the server; the summary is reloaded to show their discount.
     */
    fun applyPromoCodes(selected: List<String>?) = loadCart()

    fun selectPharmacy(pharmacy: Pharmacy) {
        // Not cleared on success here: the reload that follows turns loading off when it finishes.
        mutableShowLoading.value = true
        disposables += checkoutRepository.updatePharmacy(pharmacy)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { onError(it) }, onSuccess = { loadCart() })
    }

    fun updateAddress(address: Address) {
        // The address is stored first because buildItems reads getSelectedItem for a delivery
        // cart's shipping row.
        checkoutRepository.setSelectedItem(address)
        loadCart()
    }

    /**
     * Turns the entered card into a token with Stripe, then saves it as a payment method.
     */
    fun addPaymentMethod(params: CardParams) {
        mutableShowLoading.value = true
        // The token request is not held in disposables, and its error path uses postValue, which
        // sets the value from any thread.
        Stripe(getApplication(), PharmacyTypeResolver.labelForId(null) ?: "")
            .createCardToken(params, callback = object : ApiResultCallback<Token> {
                // Success hands the token to addCard, which saves it and reloads; loading stays on
                // until that reload ends.
                override fun onSuccess(result: Token) = addCard(result)

                override fun onError(e: Exception) {
                    mutableShowLoading.postValue(false)
                    mutableError.postValue(ErrorMapper.errorCategory(e))
                }
            })
    }

    /**
     * A token without card details sends null brand, last4 and expiry. Expiry month and year go as
     * text, and the two trailing arguments are always null. After saving, loadCart picks the new
     * card only if it is the default or the first method.
     */
    private fun addCard(token: Token) {
        disposables += paymentRepository.addStripeCard(
            token.id, token.card?.brand?.displayName, token.card?.last4, token.card?.expMonth?.toString(),
            token.card?.expYear?.toString(), null, null
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { onError(it) }, onSuccess = { loadCart() })
    }

    /**
     * A placed order is tracked and the checkout moves on; an opioid or purchase refusal is shown.
     */
    fun placeOrder() {
        mutableShowLoading.value = true
        // Switched off for the request so a second tap cannot send another purchase; only the
        // error path turns it back on.
        mutablePlaceOrderEnabled.value = false
        // On completion the cart is read again from the repository for tracking, and a null cart
        // sends no events. navigateTo then receives ORDER_SUMMARY as the step being left.
        disposables += checkoutRepository.purchase()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    mutablePlaceOrderEnabled.value = true
                    onError(it)
                },
                onComplete = {
                    mutableShowLoading.value = false
                    tracker.trackPurchase(checkoutRepository.getCart())
                    navigationFlow.navigateTo(CheckoutFragment.ORDER_SUMMARY)
                }
            )
    }

    /**
     * A missing profile or a null flag both count as no membership.
     */
    fun isMembershipActive(): Boolean = accountRepository.getProfile()?.isMagicUser == true

    /**
     * A null cart or item list gives false; otherwise the result is true when any item's medNameId
     * is one KnownMedNames recognises.
     */
    fun hasControlledSubstance(): Boolean =
        checkoutRepository.getCart()?.items?.any { KnownMedNames.isKnownMedNameId(it.medication.medNameId) } == true

    /**
     * Turns loading off for every error, then routes by type so each output carries a single kind
     * of failure.
     */
    private fun onError(error: Throwable) {
        mutableShowLoading.value = false
        when (error) {
            is BlinkError.OpioidError -> mutableOpioidError.value = error
            is BlinkError.CartPurchaseError -> mutableMessage.value = error.message
            else -> mutableError.value = ErrorMapper.errorCategory(error)
        }
    }

    private fun buildItems(cart: CheckoutCart, payment: PaymentMethod?): List<OrderSummaryItem> {
        // Rows are built in display order: header, medications, spacer, pickup pharmacy or
        // shipping address, payment, total, delivery footer, then terms. A pickup cart with two
        // medications, a pharmacy and a card gives eight rows; a delivery cart with two
        // medications, an address and no card gives nine.
        val items = mutableListOf<OrderSummaryItem>(OrderSummaryItem.SummaryHeaderItem(R.string.order_summary_medications))
        cart.items.forEach { cartItem ->
            items += OrderSummaryItem.SummaryMedicationItem(
                medicationName = cartItem.medication.formattedName,
                description = cartItem.medication.formattedDescription,
                price = cartItem.medication.selectedPrice?.price?.displayValue,
                isQuickSave = isMembershipActive(),
                hasCoupon = cartItem.couponPrice != null,
                couponDescription = cartItem.couponDescription,
                couponPrice = cartItem.couponPrice,
                isTelemed = cartItem.isTelemedEligible,
                warning = cartItem.warning
            )
        }
        items += OrderSummaryItem.SummarySpacerItem
        // A pickup row needs a pharmacy; a missing icon, name or address falls back to the default
        // icon or empty text.
        cart.pharmacy?.takeIf { !cart.isDelivery }?.let { pharmacy ->
            items += OrderSummaryItem.PickupPharmacy(
                pharmacy.imageRes ?: R.drawable.ic_reverie_pharmacy, pharmacy.name.orEmpty(), pharmacy.address?.let { AddressFormatter.formatSingleLine(it) }.orEmpty()
            )
        }
        // A delivery names the address it ships to (the checkout's chosen one); its row changes it.
        checkoutRepository.getSelectedItem()?.takeIf { cart.isDelivery }?.let { address ->
            items += OrderSummaryItem.ShippingAddressItem(AddressFormatter.formatSingleLine(address))
        }
        // Without a payment method, a blank PaymentEntryItem takes the payment row's place.
        items += payment?.let { OrderSummaryItem.PaymentItem(it.last4, CardBrandIcons.getCardBrandIcon(it.brand)) }
            ?: OrderSummaryItem.PaymentEntryItem()
        // A null total becomes empty text, and the disclaimer shows only for delivery.
        items += OrderSummaryItem.SummaryTotalItem(
            total = cart.totalPrice.orEmpty(),
            showDisclaimer = cart.isDelivery,
            hasCoupon = cart.couponPrice != null,
            couponDescription = cart.couponDescription,
            couponPrice = cart.couponPrice
        )
        // A delivery lists the patient profile row (SummaryProfileViewHolder), which opens the patient profile.
        if (cart.isDelivery) items += OrderSummaryItem.SummaryFooterItem
        items += OrderSummaryItem.SummaryTosPrivacyItem(TERMS_URL, PRIVACY_URL)
        return items
    }

    override fun onCleared() {
        // Disposing cancels pending repository requests, so none delivers after the view model is
        // gone.
        disposables.dispose()
        super.onCleared()
    }

    companion object {
        private const val TERMS_URL = "https://pharmacy-app.example/m/terms-of-use"
        private const val PRIVACY_URL = "https://pharmacy-app.example/m/privacy-policy"
    }
}
