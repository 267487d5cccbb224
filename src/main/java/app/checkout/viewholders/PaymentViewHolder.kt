/*
 * Shows the payment summary row through data binding and treats a tap anywhere on the row as the
 * place-order action.
 */
package app.checkout.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PaymentViewHolderBinding
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryEvent
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem

class PaymentViewHolder(
    private val binding: PaymentViewHolderBinding,
    private val listener: (OrderSummaryEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        itemView.setOnClickListener(::onItemClick)
    }

    private fun onItemClick(view: View) {
        listener(OrderSummaryEvent.PlaceOrderClick)
    }

    /**
     * Running pending bindings now makes a recycled row show the new item in this frame rather
     * than after the next binding pass.
     */
    fun bind(paymentItem: OrderSummaryItem.PaymentItem) {
        binding.item = paymentItem
        binding.executePendingBindings()
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: (OrderSummaryEvent) -> Unit): PaymentViewHolder {
            // The layout comes from the generated binding class, and the row is not attached so
            // the RecyclerView can add it.
            val binding = PaymentViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PaymentViewHolder(binding, listener)
        }

        @get:LayoutRes
        val layoutRes: Int
            get() = R.layout.viewholder_payment
    }
}
