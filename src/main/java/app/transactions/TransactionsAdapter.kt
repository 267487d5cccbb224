/*
 * Feeds a fixed list of TransactionItems to a RecyclerView. Each holder's layout id serves as the
 * view type, so getItemViewType, onCreateViewHolder and onBindViewHolder agree on which holder
 * goes with each item. Every holder it creates gets the same listener.
 */
package app.transactions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class TransactionsAdapter(
    private val items: List<TransactionItem>,
    private val listener: (TransactionAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        TransactionItem.EmptyItem -> TransactionEmptyViewHolder.getType()
        is TransactionItem.TransactionRow -> TransactionViewHolder.layoutRes
    }


    /**
     * getItemViewType returns only these two layout ids, so any other value throws here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TransactionEmptyViewHolder.getType() -> TransactionEmptyViewHolder.create(parent, listener)
        TransactionViewHolder.layoutRes -> TransactionViewHolder.create(parent, listener)
        else -> throw IllegalStateException("Unsupported view type")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        // Empty rows need no binding. A TransactionRow position is sure to hold a
        // TransactionViewHolder, because its view type was the row layout id.
        when(items[index]) {
            TransactionItem.EmptyItem -> Unit
            is TransactionItem.TransactionRow -> (holder as TransactionViewHolder).bind(items[index] as TransactionItem.TransactionRow)
        }
    }
}
