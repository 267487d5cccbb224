/*
 * Binds one TransactionRow into a data-bound row view, sets the card-brand icon and card text by
 * hand, and reports taps as OrderDetail events. The click handler reads the id from the binding's
 * viewModel at tap time, so a recycled holder always reports the item it last bound, or null
 * before its first bind.
 */
package app.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TransactionViewHolderBinding
import app.util.CardBrandIcons
import com.lanrono.blinkandroid.R

internal class TransactionViewHolder(
        private val binding: TransactionViewHolderBinding,
        private val listener: (TransactionAction) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.run {
            setOnClickListener { listener(TransactionAction.OrderDetail(binding.viewModel?.id)) }
        }
    }

    fun bind(item: TransactionItem.TransactionRow) {
        binding.viewModel = item
        binding.actionIcon.setImageResource(CardBrandIcons.getCardBrandIcon(item.cardBrand))
        // When cardLast4 is present, the text comes from a format string that takes the digits;
        // when it is null, the not-charged message is used instead.
        binding.dateText.text = if (item.cardLast4 != null) {
            binding.root.context.getString(R.string.credit_card_last_four, item.cardLast4)
        } else {
            binding.root.context.getString(R.string.card_not_charged)
        }
        // Flushes the viewModel binding now rather than on the next frame, so a recycled row
        // doesn't briefly show the previous item's data.
        binding.executePendingBindings()
    }

    companion object Factory {
        @LayoutRes
        val layoutRes = R.layout.viewholder_transaction

        fun create(parent: ViewGroup, listener: (TransactionAction) -> Unit): TransactionViewHolder {
            val binding = TransactionViewHolderBinding.bind(LayoutInflater
                    .from(parent.context)
                    .inflate(layoutRes, parent, false))
            
            return TransactionViewHolder(binding, listener)
        }
    }
}
