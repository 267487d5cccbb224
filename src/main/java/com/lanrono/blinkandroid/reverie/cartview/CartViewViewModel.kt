/*
 * Builds the rows of the cart screen and removes medications from the order. If the checkout store
 * has no order items, the list holds a single no-medications row. Otherwise extension functions
 * add banner, medication and total rows in that order, then one insurance row taken from the
 * patient details. A removal sends a request, then fetches the order again into both stores and
 * rebuilds the rows. A failed request posts an error to cartViewState; only the insurance failure
 * also posts the rows built so far.
 */
package com.lanrono.blinkandroid.reverie.cartview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutPricesUseCase
import app.account.AccountService
import app.prescriptions.mapping.CartManager
import app.prescriptions.mapping.CheckoutState
import app.prescriptions.mapping.PrescriptionApi
import app.ui.ext2.DoseFormatter
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class CartViewViewModel(
    private val pricesUseCase: ReverieCheckoutPricesUseCase,
    private val repository: PrescriptionApi,
    private val accountRepository: AccountService,
    private val checkoutDataStore: CheckoutState,
    private val reverieDataStore: CartManager
): ViewModel() {

    /**
     * Set with postValue because the insurance callback runs on the io scheduler's thread; each
     * update carries the full list, not changes.
     */
    private val _cartItems = MutableLiveData<List<CartItem>>()
    val cartItems: LiveData<List<CartItem>> = _cartItems

    private val _cartViewState = MutableLiveData<CartViewState>()
    val cartViewState: LiveData<CartViewState> = _cartViewState

    /**
     * Holds every request subscription so onCleared can cancel the ones still running.
     */
    private val disposables = CompositeDisposable()

    init {
        // Builds rows from whatever order the checkout store already holds, with no fetch first.
        updateDisplayState()
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * orderId is the row's item id, sent with the store's current order id; if it is null, the
     * method throws before any request is made. A null rxOsPrescriptionId becomes an empty string
     * when the prescription is removed from the store.
     */
    fun removeItem(orderId: String?, rxOsPrescriptionId: String?) {
        disposables += repository
            .removeItemFromOrder(checkoutDataStore.requiredOrderId, orderId
                ?: throw RuntimeException("Order ID not found")
            )
            .subscribeBy(
                onError = {
                    _cartViewState.postValue(
                        CartViewState.Error(R.string.generic_request_error)
                    )
                },
                onComplete = {
                    checkoutDataStore.removePrescription(rxOsPrescriptionId.orEmpty())
                    reloadCart()
                }
            )
    }

    /**
     * When items exist, nothing is posted here; addCartInsurance posts the list once patient
     * details return. addCartBanner must come before addCartTotal, because the total reads the
     * summary that the banner computes.
     */
    private fun updateDisplayState() {
        val cartItems = mutableListOf<CartItem>()
        val items = checkoutDataStore.orderItems
        if (items.isNullOrEmpty()) {
            cartItems.addCartNoMedications()
        } else {
            cartItems
                .addCartBanner()
                .addCartMedications()
                .addCartTotal()
                .addCartInsurance()
        }
    }

    private fun MutableList<CartItem>.addCartNoMedications() {
        add(CartItem.CartNoMedicationsItem)
        _cartItems.postValue(this)
    }

    /**
     * Items whose price text is null are skipped, so there can be fewer rows than order items.
     */
    private fun MutableList<CartItem>.addCartMedications(): MutableList<CartItem> {
        checkoutDataStore.orderItems?.forEach {
            checkoutDataStore.getItemPriceText(it)?.let { price ->
                CartItem.CartMedicationItem(
                    itemId = it.id,
                    rxOsPrescriptionId = it.detail.rxOsPrescriptionId,
                    medName = it.detail.medName,
                    medDescription = it.detail.description,
                    medPrice = price,
                    boxWarning = it.detail.boxWarning
                ).let { item ->
                    add(item)
                }
            }
        }
        return this
    }

    private fun MutableList<CartItem>.addCartBanner(): MutableList<CartItem> {
        pricesUseCase.calculatePrices()
        val savings = pricesUseCase.summary.savings
        if (savings > 0.0) {
            // Rounds to no decimals with Java's half-up rounding, so savings of 12.6 show as
            // "$13"; savings of zero or less add no banner.
            val savingsPrice = String.format("$%.0f", savings)
            add(CartItem.CartBannerItem(savingsPrice))
        }
        return this
    }

    private fun MutableList<CartItem>.addCartTotal(): MutableList<CartItem> {
        add(CartItem.CartTotalPriceItem(DoseFormatter.format(pricesUseCase.summary.total)))
        return this
    }

    /**
     * Fetches patient details for the current profile. A null or empty plan list adds a
     * no-insurance row. Otherwise the first plan flagged primary is used, or else the last plan:
     * plans [A, B primary, C primary] give B, and [A, B] with no primary also give B.
     */
    private fun MutableList<CartItem>.addCartInsurance() {
        accountRepository.getProfile().let {
            disposables += repository.getPatientDetails(it.id)
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(
                        onError = {
                            _cartViewState.postValue(
                                CartViewState.Error(R.string.generic_request_error)
                            )
                            _cartItems.postValue(this)
                        },
                        onSuccess = { response ->
                            val insurance = response.insurances
                            if (!insurance.isNullOrEmpty()) {
                                // Prefer the primary insurance plan
                                val selectedInsurance = insurance.firstOrNull { it.isPrimary }
                                    ?: insurance.last()
                                CartItem.CartInsuranceItem(
                                    insuranceName = selectedInsurance.planName,
                                    memberId = selectedInsurance.memberId,
                                    binNumber = selectedInsurance.rxBin,
                                    rxGroupNumber = selectedInsurance.rxGroup,
                                    pcnNumber = selectedInsurance.rxPcn,
                                    isPrimaryInsurance = selectedInsurance.isPrimary
                                ).let { cartItem ->
                                    add(cartItem)
                                }
                            } else {
                                add(CartItem.CartNoInsuranceItem)
                            }
                            _cartItems.postValue(this)
                        }
                    )
        }
    }

    /**
     * Both stores get the new order before the rows are rebuilt, because updateDisplayState reads
     * orderItems from the checkout store.
     */
    private fun reloadCart() {
        disposables += repository.getOrder()
            .subscribeBy(
                onError = {
                    _cartViewState.postValue(
                        CartViewState.Error(R.string.generic_request_error)
                    )
                },
                onSuccess = {
                    checkoutDataStore.order = it
                    reverieDataStore.order = it
                    updateDisplayState()
                }
            )
    }
}
