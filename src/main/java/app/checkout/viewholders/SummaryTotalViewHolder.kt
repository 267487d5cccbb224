/*
 * Displays the totals row of the order summary by binding a SummaryTotalItem to the layout's item
 * variable. create inflates the generated binding, and bind is called for each item the holder is
 * reused for.
 */
package app.checkout.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SummaryTotalBinding
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem.SummaryTotalItem

class SummaryTotalViewHolder(private val binding: SummaryTotalBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: SummaryTotalItem) = binding.let {
        it.item = item
        // Forces the bound values onto the views before the row is measured.
        it.executePendingBindings()
    }

    companion object {
        @LayoutRes
        fun getLayoutId() = R.layout.viewholder_summary_total

        fun create(parent: ViewGroup): SummaryTotalViewHolder {
            val binding = SummaryTotalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SummaryTotalViewHolder(binding)
        }
    }
}
