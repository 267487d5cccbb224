/*
 * Entries the transactions list can show: the placeholder row, or a row per transaction whose
 * fields may all be null.
 */
package app.transactions

import androidx.databinding.BaseObservable

sealed class TransactionItem : BaseObservable() {
    object EmptyItem : TransactionItem()
    data class TransactionRow(
            val id: String?,
            val name: String?,
            val date: String?,
            val price: String?,
            val cardBrand: String?,
            val cardLast4: String?
    ) : TransactionItem()
}
