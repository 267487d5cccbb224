/*
 * States the transactions screen renders: loading, an error message resource, or a list of items.
 */
package app.transactions

import androidx.annotation.StringRes

sealed class TransactionViewState {
    object Loading : TransactionViewState()
    data class Error(@StringRes val errorRes: Int) : TransactionViewState()
    data class Success(val items: List<TransactionItem>) : TransactionViewState()
}
