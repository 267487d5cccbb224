/*
 * Shows one item row through data binding, with no listener and no click handling.
 */
package app.checkout.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem
import app.databinding.TaltaZoBinding

class TaltaZoViewHolder(private val binding: TaltaZoBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: OrderSummaryItem.TaltaZoItem) {
        // The item goes into the binding's model variable; executing at once avoids showing stale
        // data on a recycled row.
        binding.model = item
        binding.executePendingBindings()
    }

    companion object Factory {
        fun create(parent: ViewGroup): TaltaZoViewHolder {
            // Inflated detached for the RecyclerView to attach.
            val binding = TaltaZoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TaltaZoViewHolder(binding)
        }

        @get:LayoutRes
        val layoutRes: Int
            get() = R.layout.viewholder_auto_refill
    }
}
