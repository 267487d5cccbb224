/*
 * Loads the user's orders once, when the ViewModel is built, and turns them into a
 * TransactionViewState for a transactions list. loadTransactions publishes Loading first, and then
 * either Error with a category from ErrorMapper or Success. Success is built by
 * publishTransactions, which maps each OrderDetail to a row or substitutes a single empty item.
 * Every state change uses postValue, so the repository may deliver its result on any thread.
 */
package com.lanrono.blinkandroid.ecomm.transactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util3.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import app.orders.OrderDetail
import order.repo.OrderRepository
import app.transactions.TransactionItem
import app.transactions.TransactionViewState

internal class TransactionsViewModel(
    private val orderRepository: OrderRepository
) : ViewModel() {

    private val stateData = MutableLiveData<TransactionViewState>()
    val viewState: LiveData<TransactionViewState> = stateData

    private val disposables = CompositeDisposable()

    init {
        loadTransactions()
    }

    private fun loadTransactions() {
        // Posted before subscribing, so observers get Loading ahead of the outcome.
        stateData.postValue(TransactionViewState.Loading)
        disposables += orderRepository.getOrders()
            .subscribeBy(
                onError = { stateData.postValue(TransactionViewState.Error(ErrorMapper.errorCategory(it))) },
                onSuccess = { transactions -> publishTransactions(transactions) }
            )
    }

    private fun publishTransactions(transactions: List<OrderDetail>?) {
        val items: List<TransactionItem> = when {
            // Null and empty lists both become one EmptyItem, so Success never carries an empty
            // list; for example, three orders give three TransactionRow entries and zero orders
            // give one EmptyItem.
            transactions.isNullOrEmpty() -> listOf(TransactionItem.EmptyItem)
            else -> transactions.map { transaction ->
                TransactionItem.TransactionRow(
                    transaction.id,
                    transaction.formattedNames,
                    transaction.formattedDate,
                    transaction.totalPrice,
                    transaction.cardBrand,
                    transaction.cardNumber
                )
            }
        }
        stateData.postValue(TransactionViewState.Success(items))
    }

    /**
     * Disposing stops a pending getOrders call from posting state after the ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
