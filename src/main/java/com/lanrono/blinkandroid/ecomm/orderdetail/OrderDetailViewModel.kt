/*
 * Loads one order from the repository and turns it into a list of detail rows, posted through
 * state as DetailState. loadOrder posts Empty, then either Error or a Success holding a header
 * row, one row per item and a total row. It also records the order id, which cancelOrder needs
 * together with the id given to setCustomerId; until both are set, cancelOrder does nothing. All
 * subscriptions go into one CompositeDisposable, which is disposed in onCleared.
 */
package com.lanrono.blinkandroid.ecomm.orderdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrono.blinkandroid.R
import io.reactivex.disposables.CompositeDisposable
import app.util3.ErrorMapper
import app.orders.ItemStatus
import app.orders.OrderDetail
import app.orders.OrderItem2
import app.orders.OrderStatus
import app.orderdetail.DetailModel
import app.orderdetail.DetailState
import app.util.CardBrandIcons
import order.repo.OrderRepository
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class OrderDetailViewModel(private val orderRepository: OrderRepository) : ViewModel() {

    /**
     * Set only by a successful loadOrder; cancelOrder reads it.
     */
    private var orderNumber: String? = null
    private var customerId: String? = null
    /**
     * Written with postValue, which may be called from any thread, so repository callbacks can
     * publish directly.
     */
    private val mutableState = MutableLiveData<DetailState>()
    val state: LiveData<DetailState> = mutableState

    private val disposables = CompositeDisposable()

    fun setCustomerId(customerId: String?) {
        this.customerId = customerId
    }

    fun loadOrder(orderId: String) {
        mutableState.postValue(DetailState.Empty)
        // The first handler receives errors and maps them to a category; the second receives the
        // loaded order.
        disposables += orderRepository.getOrder(orderId)
            .subscribeBy(
                {
                    mutableState.postValue(DetailState.Error(ErrorMapper.errorCategory(it)))
                },
                {
                    orderNumber = it.id
                    publishOrderDetail(it)
                }
            )
    }

    fun cancelOrder() {
        // If either id is missing, the call silently does nothing and no state is posted.
        val orderNumberNotNull = orderNumber ?: return
        val customerIdNotNull = customerId ?: return

        //cancel the order
        disposables += orderRepository.cancelOrderItem(orderNumberNotNull, customerIdNotNull)
            .subscribeBy(
                {
                    mutableState.postValue(DetailState.Error(ErrorMapper.errorCategory(it)))
                },
                {
                    mutableState.postValue(DetailState.Loading)
                }
            )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    private fun publishOrderDetail(order: OrderDetail) {

        // Row order is fixed: header first, then items, then the total.
        val models = mutableListOf<DetailModel>()

        //header data
        addHeaderRow(models, order.id)

        //item data
        addItemRows(models, order.items)

        //total data
        addTotalRow(models, order)

        mutableState.postValue(DetailState.Success(order.formattedDate, models))
    }

    private fun addHeaderRow(models: MutableList<DetailModel>, orderId: String?) {
        models += DetailModel.DetailHeader(orderId)
    }

    private fun addItemRows(models: MutableList<DetailModel>, items: List<OrderItem2>?) {
        // A null item list adds no rows, which leaves only the header and the total.
        items?.forEach { item ->
            models += DetailModel.DetailItem(
                item.id,
                item.medicationName,
                item.medicationDescription,
                item.priceDisplayValue,
                item.couponAppliedAmount != null,
                item.couponDescription,
                item.couponAppliedAmount,
                item.displayStatusDescription,
                canCancelItem(item),
                isItemActive(item),
                cancelTextRes(item),
                item.teleConsultPriceDisplayValue != null,
                item.teleConsultPriceDisplayValue,
                item.isCompleted() || item.consultationStatus == ItemStatus.REFUNDED,
                noticeRes(item)
            )
        }
    }

    private fun addTotalRow(models: MutableList<DetailModel>, order: OrderDetail) {
        // With no card brand there is no icon, but the payment row still shows whenever a card
        // number exists.
        val cardIcon = order.cardBrand?.let(CardBrandIcons::getCardBrandIcon)
        models += DetailModel.DetailTotal(
            total = order.totalPrice,
            showCoupon = order.couponAppliedAmount != null,
            couponDescription = order.couponDescription,
            couponAmount = order.couponAppliedAmount,
            showWallet = order.walletCredit != null,
            walletAmount = order.walletCredit,
            showPayment = order.cardNumber != null,
            cardImage = cardIcon,
            last4 = order.cardNumber
        )
    }

    private fun canCancelItem(item: OrderItem2): Boolean {
        // Example: an active item with a teleconsult price whose consultation is neither refunded
        // nor completed cannot be cancelled, while the same item with no teleconsult price can.
        return item.status == OrderStatus.ACTIVE && (item.teleConsultPriceDisplayValue == null || item.consultationStatus == ItemStatus.REFUNDED || item.isCompleted())
    }

    private fun isItemActive(item: OrderItem2): Boolean {
        return item.consultationStatus == ItemStatus.ACTIVE
    }

    private fun cancelTextRes(item: OrderItem2): Int {
        // Active items that are refunded or completed get the medication-purchase text. Every
        // other item gets the generic text, including a cancellable item with no teleconsult.
        return if (item.status == OrderStatus.ACTIVE && item.consultationStatus == ItemStatus.REFUNDED ||
                item.status == OrderStatus.ACTIVE && item.isCompleted()
        ) {
            return R.string.cancel_medication_purchase
        } else {
            R.string.cancel_purchase
        }
    }

    private fun noticeRes(item: OrderItem2): Int? {
        // Completion is checked first, so an item that is both completed and refunded shows the
        // completed-visit notice.
        return if (item.isCompleted()) {
            R.string.cannot_cancel_completed_visit
        } else if (item.consultationStatus == ItemStatus.REFUNDED) {
            R.string.you_received_a_refund
        } else null
    }

    /** An item is completed once its consultation is; isTeleConsultFree carries is_completed. */
    private fun OrderItem2.isCompleted() = isTeleConsultFree
}
