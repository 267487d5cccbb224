/*
 * Displays the order summary's header row by passing a SummaryHeaderItem to a data-binding layout.
 * create builds the holder once, and bind runs each time the holder is reused for an item.
 */
package app.checkout.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SummaryHeaderBinding
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem.SummaryHeaderItem

class SummaryHeaderViewHolder(private val binding: SummaryHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: SummaryHeaderItem) {
        binding.summaryModel = item
        // Applies the binding now rather than on the next frame, so a recycled row does not
        // briefly show the previous item's values.
        binding.executePendingBindings()
    }

    companion object {
        @LayoutRes
        fun getLayoutId() = R.layout.viewholder_summary_header

        fun create(parent: ViewGroup): SummaryHeaderViewHolder {
            val binding = SummaryHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SummaryHeaderViewHolder(binding)
        }
    }
}
