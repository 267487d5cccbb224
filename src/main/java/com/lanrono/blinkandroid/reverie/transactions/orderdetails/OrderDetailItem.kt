/*
 * Row types for an order detail list, in header, order and receipt sections, built by
 * OrderDetailUseCase and published by TransactionsViewModel. Prices and costs are stored as
 * preformatted strings. Medication's boxWarning is a var, so it can be set after the row is
 * created.
 */
package com.lanrono.blinkandroid.reverie.transactions.orderdetails

import app.prescriptions.mapping.ReverieViewState
import com.lanrono.blinkandroid.core.reverie.common.BoxWarning

sealed class OrderDetailItem {

    // Header Info
    data class ReverieSystemMessage(val systemMessage: ReverieViewState.SystemMessageState) : com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailItem()

    // Order section
    data class Medication(
        val name: String,
        val price: String,
        val description: String,
        val cancellationStatus: CancellationStatus?,
        var boxWarning: BoxWarning? = null
    ) : com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailItem()

    /**
     * The cancellation status is nullable like Medication's, so a fulfillment row can exist
     * without either cancellation outcome.
     */
    data class Fulfillment(
        val fulfillmentType: String,
        val cost: String,
        val cancellationStatus: CancellationStatus?
    ) : com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailItem()

    /**
     * Card fields are nullable, so a total row can exist without card details.
     */
    data class Total(
        val cost: String,
        val last4: String?,
        val cardType: String?
    ) : com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailItem()

    // Receipt Section
    object Receipt : com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailItem()
}
