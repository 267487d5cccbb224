package payment.selector

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewholderPaymentSelectorBinding

/**
 * One saved card: its action button (shown for a card that isn't the default) makes it the
 * default; a long press asks to remove it.
 */
class PaymentMethodViewHolder(
    private val binding: ViewholderPaymentSelectorBinding,
    private val listener: PaymentActionListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PaymentMethodItem) {
        binding.item = item
        binding.executePendingBindings()
        binding.actionButton.setOnClickListener {
            item.methodId?.let { listener.onPaymentSelected(it) }
        }
        itemView.setOnLongClickListener {
            item.methodId?.let { listener.onPaymentDeleted(it, item.owningPartner) }
            true
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: PaymentActionListener) = PaymentMethodViewHolder(
            ViewholderPaymentSelectorBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener
        )
    }
}
