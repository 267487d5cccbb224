/*
 * Screen states for the order list; only Success carries orders, which arrive already filtered and
 * sorted.
 */
package com.lanrono.blinkandroid.reverie.transactions

import com.lanrono.blinkandroid.core.reverie.api.ReverieOrder

sealed class TransactionsViewState {
    object Loading : TransactionsViewState()
    object Error : TransactionsViewState()
    object Empty : TransactionsViewState()
    data class Success(val list: List<ReverieOrder>) : TransactionsViewState()
}
