/*
 * Displays a message row in the order summary by setting a SummaryMessageItem on the layout's
 * model variable. The holder has no click handling, so everything it shows comes from the bound
 * item.
 */
package app.checkout.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SummaryMessageBinding
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem.SummaryMessageItem

class SummaryMessageViewHolder(private val binding: SummaryMessageBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: SummaryMessageItem) = binding.let {
        it.model = item
        // Pushes the new value to the views immediately instead of waiting for the next frame.
        it.executePendingBindings()
    }

    companion object {
        @LayoutRes
        fun getLayoutId() = R.layout.viewholder_summary_message

        fun create(parent: ViewGroup): SummaryMessageViewHolder {
            val binding = SummaryMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SummaryMessageViewHolder(binding)
        }
    }
}
