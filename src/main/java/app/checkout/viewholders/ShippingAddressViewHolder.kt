/*
 * Shows the shipping address row through data binding; tapping anywhere on the row sends BackClick
 * to the listener.
 */
package app.checkout.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShippingAddressBinding
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryEvent
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem

class ShippingAddressViewHolder(
    private val binding: ShippingAddressBinding,
    private val listener: (OrderSummaryEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // Set once in init, so the same handler serves every item this holder is later bound to.
        itemView.setOnClickListener(::onItemClick)
    }

    private fun onItemClick(view: View) {
        listener(OrderSummaryEvent.BackClick)
    }

    fun bind(item: OrderSummaryItem.ShippingAddressItem) {
        // Executing pending bindings now keeps a recycled row from showing the previous address
        // for a frame.
        binding.item = item
        binding.executePendingBindings()
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: (OrderSummaryEvent) -> Unit): ShippingAddressViewHolder {
            // The binding inflates the layout detached, and the RecyclerView attaches it.
            val binding = ShippingAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ShippingAddressViewHolder(binding, listener)
        }

        @get:LayoutRes
        val layoutRes: Int
            get() = R.layout.viewholder_shipping_address
    }
}
