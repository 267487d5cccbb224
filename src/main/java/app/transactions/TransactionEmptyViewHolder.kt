/*
 * Holds the placeholder row for TransactionItem.EmptyItem and turns a tap on its action button
 * into a Dismiss event for the supplied listener. The adapter asks Factory for the view type,
 * which is the layout id, and for new instances.
 */
package app.transactions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.viewholder_transaction_empty.view.*

class TransactionEmptyViewHolder(
    override val containerView: View,
    listener: (TransactionAction) -> Unit
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    // The click is wired once per holder, because the adapter does no binding for this row.
    init {
        containerView.actionButton
                .setOnClickListener { listener(TransactionAction.Dismiss) }
    }

    companion object Factory {
        // The layout id also serves as the adapter's view type.
        @LayoutRes
        fun getType(): Int = R.layout.viewholder_transaction_empty

        fun create(parent: ViewGroup, listener: (TransactionAction) -> Unit): TransactionEmptyViewHolder {
            val view = LayoutInflater
                    .from(parent.context)
                    .inflate(getType(), parent, false)
            return TransactionEmptyViewHolder(view, listener)
        }
    }
}
