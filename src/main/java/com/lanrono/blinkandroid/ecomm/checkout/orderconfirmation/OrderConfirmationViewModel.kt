/*
 * Builds the order confirmation rows when the view model is constructed. It first checks whether
 * the cart is loaded and whether it holds consultation items. It then records a screen view and
 * fetches the delivery summary, the order detail or both for the purchase order id, storing the
 * results in fields. After that it rebuilds the whole item list and posts it to items. A failed
 * fetch still builds the list, and any missing data falls back to null-based defaults.
 */
package com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation

import app.util3.AddressFormatter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cart.CartRepository
import com.lanrono.blinkandroid.R
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import app.delivery.DeliverySummary
import app.orders.OrderDetail
import app.medication2.DeliveryStatus

class OrderConfirmationViewModel(
  private val checkoutRepository: CartRepository,
  private val tracker: OrderConfirmationTracker
) : ViewModel() {

  private val mutableItems = MutableLiveData<List<OrderConfirmationItem>>()
  val items: LiveData<List<OrderConfirmationItem>> = mutableItems

  private val disposables = CompositeDisposable()

  /**
   * Set only by successful fetch callbacks. A field stays null when its fetch fails or is never
   * made, and the row builders then use defaults.
   */
  private var deliverySummary: DeliverySummary? = null
  private var orderDetail: OrderDetail? = null

  init {
    loadData()
  }

  /**
   * Cart with consultations records a delivery view and fetches both. Cart alone fetches the
   * summary. Consultations alone record a pick-up view and fetch the order. Neither builds the
   * list at once with no fetched data.
   */
  private fun loadData() {
    when {
      checkoutRepository.isCartLoaded() && checkoutRepository.hasConsultationItems() -> {
        tracker.trackDeliveryView()
        loadBothDetails()
      }
      checkoutRepository.isCartLoaded() -> {
        tracker.trackDeliveryView()
        loadDeliverySummary()
      }
      checkoutRepository.hasConsultationItems() -> {
        tracker.trackPickUpView()
        loadOrderDetail()
      }
      else -> updateDisplayState()
    }
  }

  /**
   * A null status, meaning no summary, gives incomplete. Pending and transfer states give in
   * progress. Every later state, failed ones included, gives done.
   */
  private fun statusIcon(status: DeliveryStatus?): Int {
    return when (status) {
      null -> R.drawable.ic_orderstatus_incomplete
      DeliveryStatus.PENDING, DeliveryStatus.TRANSFERRING, DeliveryStatus.TRANSFER_FAILED -> R.drawable.ic_orderstatus_inprogress
      DeliveryStatus.DISPENSING, DeliveryStatus.DISPENSING_FAILED,
      DeliveryStatus.SHIPPING, DeliveryStatus.SHIPPING_FAILED, DeliveryStatus.DELIVERED -> R.drawable.ic_orderstatus_done
    }
  }

  /**
   * The row order is fixed: header, consultation, delivery address, status steps with medications,
   * footer, divider. Each add step decides for itself whether it adds rows. postValue allows this
   * to run from the fetch callbacks' thread.
   */
  private fun updateDisplayState() {
    val items = mutableListOf<OrderConfirmationItem>()
    addHeader(items)
    addOrderDetail(items)
    addConsultation(items)
    addDeliveryProgress(items)
    addFooter(items)
    addDivider(items)

    // Push the items to observers
    mutableItems.postValue(items)
  }

  /**
   * With no purchase order id nothing is fetched and no list is ever posted. zip waits for both
   * requests; if either fails, the zipper never runs and both fields stay null.
   */
  private fun loadBothDetails() {
    checkoutRepository.getPurchaseOrderId()?.let { purchaseOrderId ->
      val combinedRequest = Single.zip(
        checkoutRepository.fetchDeliverySummary(purchaseOrderId),
        checkoutRepository.fetchOrder(purchaseOrderId)
      ) { deliverySummary, orderDetail ->
        this.deliverySummary = deliverySummary
        this.orderDetail = orderDetail
      }

      disposables += combinedRequest.subscribeBy(
        onError = { updateDisplayState() },
        onSuccess = { updateDisplayState() }
      )
    }
  }

  private fun loadDeliverySummary() {
    checkoutRepository.getPurchaseOrderId()?.let { purchaseOrderId ->
      disposables += checkoutRepository.fetchDeliverySummary(purchaseOrderId)
        .subscribeBy(
          onError = { updateDisplayState() },
          onSuccess = {
            deliverySummary = it
            updateDisplayState()
          }
        )
    }
  }

  private fun loadOrderDetail() {
    checkoutRepository.getPurchaseOrderId()?.let { purchaseOrderId ->
      disposables += checkoutRepository.fetchOrder(purchaseOrderId)
        .subscribeBy(
          onError = { updateDisplayState() },
          onSuccess = {
            orderDetail = it
            updateDisplayState()
          }
        )
    }
  }

  private fun addHeader(items: MutableList<OrderConfirmationItem>) {
    items += OrderConfirmationItem.HeaderItem(checkoutRepository.isCartLoaded())
  }

  /**
   * Added whenever consultation items exist, so a failed order fetch still shows this row with a
   * null link.
   */
  private fun addOrderDetail(items: MutableList<OrderConfirmationItem>) {
    if (checkoutRepository.hasConsultationItems()) {
      items += OrderConfirmationItem.ConsultationItem(orderDetail?.consultationLink)
    }
  }

  private fun addDivider(items: MutableList<OrderConfirmationItem>) {
    items += OrderConfirmationItem.Divider
  }

  /**
   * Adds the multi-line formatted delivery address, only for a loaded cart with a selected item.
   */
  private fun addConsultation(items: MutableList<OrderConfirmationItem>) {
    if (checkoutRepository.isCartLoaded()) {
      checkoutRepository.getSelectedItem()?.let {
        items += OrderConfirmationItem.DeliveryAddressItem(AddressFormatter.formatMultiLine(it))
      }
    }
  }

  /**
   * For a loaded cart, adds four steps: the first is always done, and the other three share one
   * icon from the summary status. Prescriptions are listed between the second and third steps.
   * Example: SHIPPING marks all four done, while no summary marks the last three incomplete with
   * no medication rows.
   */
  private fun addDeliveryProgress(items: MutableList<OrderConfirmationItem>) {
    if (checkoutRepository.isCartLoaded()) {
      val summary = deliverySummary
      items += OrderConfirmationItem.DeliveryStatusItem(
        R.drawable.ic_orderstatus_done,
        R.string.status_order_received,
        true
      )
      items += OrderConfirmationItem.DeliveryStatusItem(
        statusIcon(summary?.status),
        R.string.status_retrieving_prescriptions,
        true
      )
      summary?.prescriptions?.forEach { item ->
        items += OrderConfirmationItem.MedicationItem(
          item.name,
          item.type
        )
      }
      items += OrderConfirmationItem.DeliveryStatusItem(
        statusIcon(summary?.status),
        R.string.status_processing_order,
        true
      )
      items += OrderConfirmationItem.DeliveryStatusItem(
        statusIcon(summary?.status),
        R.string.status_order_shipped,
        false
      )
    }
  }

  /**
   * Disposing stops pending fetches, so their callbacks do not post after the view model is
   * cleared.
   */
  override fun onCleared() {
    disposables.dispose()
    super.onCleared()
  }

  private fun addFooter(items: MutableList<OrderConfirmationItem>) {
    items += OrderConfirmationItem.Footer
  }
}
