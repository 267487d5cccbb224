/*
 * Holds the order options for a cart conflict, tracks the user's pick and sends that choice to the
 * cart repository. The options are built once, at construction. selectOption must run before
 * resolveConflict, which does nothing without a selection. On success the checkout navigation flow
 * is updated from the returned cart and moved on. Clearing the ViewModel resets that flow and
 * drops any pending request.
 */
package com.lanrono.blinkandroid.ecomm.checkout.miralor

import com.lanrono.blinkandroid.ecomm.checkout.miralor.OrderOption as MiraLorItem

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.miralor.MiraLorBuilder
import app.util3.ErrorMapper
import cart.CartRepository
import com.lanrono.blinkandroid.ecomm.checkout.CheckoutFragment
import com.lanrono.blinkandroid.ecomm.checkout.CheckoutNavigationFlow
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class MiraLorViewModel(
    getOrderOptions: MiraLorBuilder,
    private val checkoutRepository: CartRepository,
    private val checkoutNavFlow: CheckoutNavigationFlow
) : ViewModel() {

    private val orderOptionsData = MutableLiveData<List<MiraLorItem>>()
    val orderOptions: LiveData<List<MiraLorItem>> = orderOptionsData

    private val hasSelectionData = MutableLiveData(false)
    val hasSelection: LiveData<Boolean> = hasSelectionData

    private val confirmEnabledData = MutableLiveData(false)
    val confirmEnabled: LiveData<Boolean> = confirmEnabledData

    private val errorData = app.util.SingleLiveEvent<Int>()
    val error: LiveData<Int> = errorData

    private val disposables = CompositeDisposable()

    private var selectedOption: MiraLorItem? = null

    init {
        // A null result leaves orderOptions without a value, so the fragment never sets an
        // adapter.
        val orderOptions = getOrderOptions.buildConflictItems()

        orderOptions?.let {
            orderOptionsData.value = it
        }
    }

    fun selectOption(option: MiraLorItem) {
        // Unmarks the earlier choice on the shared item object, so only one option stays selected.
        // Picking the same option again clears it and then sets it back to true.
        selectedOption?.selected = false
        option.selected = true
        selectedOption = option
        hasSelectionData.value = true
    }

    fun resolveConflict() {
        val priceCategory = selectedOption?.priceCategory
        if (priceCategory != null) {

            // Stays true from the start of the request until either callback runs, and the
            // fragment shows it as a loading overlay.
            confirmEnabledData.value = true

            disposables += checkoutRepository.checkoutPriceCategory(priceCategory)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { throwable ->
                        errorData.value = ErrorMapper.errorCategory(throwable)
                        confirmEnabledData.value = false
                    },
                    onSuccess = { checkoutCart ->
                        checkoutNavFlow.updateFromCart(checkoutCart)
                        checkoutNavFlow.navigateTo(CheckoutFragment.CART_CONFLICT)
                        confirmEnabledData.value = false
                    }
                )
        }
    }

    override fun onCleared() {
        super.onCleared()
        checkoutNavFlow.reset()
        disposables.dispose()
    }
}
