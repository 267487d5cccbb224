/*
 * Shows a pickup pharmacy row through data binding; tapping anywhere on the row sends
 * ApplyPromoClick to the listener.
 */
package app.checkout.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PickupPharmacyBinding
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryEvent
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem

class PickupPharmacyViewHolder(
    private val binding: PickupPharmacyBinding,
    private val listener: (OrderSummaryEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // The click handler is set once per holder, so it keeps working when the holder is rebound
        // to other items.
        itemView.setOnClickListener(::onItemClick)
    }

    private fun onItemClick(view: View) {
        listener(OrderSummaryEvent.ApplyPromoClick)
    }

    fun bind(item: OrderSummaryItem.PickupPharmacy) {
        // Bindings are executed right away so a recycled row does not briefly show the previous
        // item.
        binding.item = item
        binding.executePendingBindings()
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: (OrderSummaryEvent) -> Unit): PickupPharmacyViewHolder {
            // Inflates through the generated binding without attaching, leaving attachment to the
            // RecyclerView.
            val binding = PickupPharmacyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PickupPharmacyViewHolder(binding, listener)
        }

        @get:LayoutRes
        val layoutRes: Int
            get() = R.layout.viewholder_pickup_pharmacy
    }
}
