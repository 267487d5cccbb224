/*
 * Turns a ReverieOrder and an optional system message into a flat, ordered list of OrderDetailItem
 * rows for display. convertReverieOrder creates one mutable list and passes it through each helper
 * in a fixed sequence, and each helper appends its rows. The resulting list holds the system
 * message first, then one Medication per order item, then the optional fulfillment, the total, and
 * finally the receipt link. Prices are whole numbers passed to formatDollars, and a cancellation
 * status is worked out from each row's state and price.
 */
package com.lanrono.blinkandroid.reverie.transactions.orderdetails

import app.order.OrderStatus
import app.prescriptions.mapping.ReverieViewState.SystemMessageState
import app.util3.PriceFormatter.formatDollars
import com.lanrono.blinkandroid.core.reverie.api.ReverieOrder
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.CancellationStatus.Cancelled
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.CancellationStatus.Refunded
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailItem.Fulfillment
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailItem.Medication
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailItem.Receipt
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailItem.ReverieSystemMessage
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailItem.Total

object OrderDetailUseCase {

    /**
     * Cancelled is tested before refunded because a zero-price refund sets both flags; REFUNDED
     * with price 0 gives Cancelled(0), REFUNDED with -500 gives Refunded, and any other state
     * gives null.
     */
    private fun getCancellationStatus(state: OrderStatus, price: Int): CancellationStatus? {
        // A refunded item with no price is shown as cancelled
        val cancelled = state == OrderStatus.CANCELLED || (state == OrderStatus.REFUNDED && price == 0)
        val refunded = state == OrderStatus.REFUNDED
        return when {
            cancelled -> Cancelled(price)
            refunded -> Refunded
            else -> null
        }
    }

    private fun getFulfillment(order: ReverieOrder, orderDetailsList: MutableList<OrderDetailItem>) {
        order.fulfillmentSelection?.let { fulfillmentSelection ->
            orderDetailsList.add(
                Fulfillment(
                    fulfillmentSelection.displayName,
                    formatDollars(fulfillmentSelection.price),
                    getFulfillmentCancellationStatus(fulfillmentSelection.refunded, fulfillmentSelection.price)
                )
            )
        }
    }

    /**
     * Follows the same precedence as getCancellationStatus but uses a refunded flag: refunded at 0
     * gives Cancelled(0), refunded at any other price gives Refunded, and not refunded gives null;
     * here the price is never negated.
     */
    private fun getFulfillmentCancellationStatus(isRefunded: Boolean, price: Int): CancellationStatus? {
        val cancelled = isRefunded && price == 0
        val refunded = isRefunded

        return when {
            cancelled -> Cancelled(price)
            refunded -> Refunded
            else -> null
        }
    }

    private fun getMedications(order: ReverieOrder, orderDetailsList: MutableList<OrderDetailItem>) {
        order.items.forEach { item ->
            val price = item.prices.find { it.id == item.selectedPriceId }?.price ?: 0
            // Refunded items are shown as negative amounts, e.g. 1299 becomes -1299;
            // getCancellationStatus also receives this signed value, so only a refund of exactly 0
            // counts as cancelled.
            val signedPrice: Int = if (item.state == OrderStatus.REFUNDED) {
                -price
            } else {
                price
            }
            orderDetailsList.add(
                Medication(
                    item.detail.medName,
                    formatDollars(signedPrice),
                    item.detail.description,
                    getCancellationStatus(item.state, signedPrice),
                    item.detail.boxWarning
                )
            )
        }
    }

    private fun getReceiptLink(order: ReverieOrder, orderDetailsList: MutableList<OrderDetailItem>) {
        // The receipt row appears only if at least one item is neither CANCELLED nor REFUNDED; an
        // order with no items gets no receipt row.
        val canViewReceipt = order.items.any { it.state != OrderStatus.CANCELLED && it.state != OrderStatus.REFUNDED }
        if (canViewReceipt) {
            orderDetailsList.add(Receipt)
        }
    }

    private fun getTotal(order: ReverieOrder, orderDetailsList: MutableList<OrderDetailItem>) {
        // The card's last four digits and brand come from the first entry of stripeCharges, so the
        // order must carry at least one charge before this runs.
        orderDetailsList.add(
            Total(
                formatDollars(order.total),
                order.stripeCharges[0].last4,
                order.stripeCharges[0].cardBrand
            )
        )
    }

    private fun setSystemMessage(
        systemMessage: SystemMessageState?,
        orderDetailsList: MutableList<OrderDetailItem>
    ) {
        // A null message adds no row; otherwise the message row always comes first because this
        // runs before the other helpers.
        systemMessage?.let {
            orderDetailsList.add(ReverieSystemMessage(systemMessage.copy()))
        }
    }

    /**
     * The call order below sets the row order of the returned list, and the adapter displays that
     * list position by position.
     */
    fun convertReverieOrder(reverieOrder: ReverieOrder, systemMessage: SystemMessageState?): List<OrderDetailItem> {
        val orderDetailsList = mutableListOf<OrderDetailItem>()
        setSystemMessage(systemMessage, orderDetailsList)
        getMedications(reverieOrder, orderDetailsList)
        getFulfillment(reverieOrder, orderDetailsList)
        getTotal(reverieOrder, orderDetailsList)
        getReceiptLink(reverieOrder, orderDetailsList)
        return orderDetailsList
    }
}
