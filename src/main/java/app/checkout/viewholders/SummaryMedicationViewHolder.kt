/*
 * Displays one medication line of the order summary. create inflates the generated binding, and
 * bind sets the item as the layout's viewModel variable and refreshes the views each time the
 * holder is reused for a position.
 */
package app.checkout.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewholderSummaryMedicationBinding
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem.SummaryMedicationItem

class SummaryMedicationViewHolder(private val binding: ViewholderSummaryMedicationBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: SummaryMedicationItem) = binding.let {
        it.viewModel = item
        it.executePendingBindings()
    }

    companion object {
        @LayoutRes
        fun getLayoutId() = R.layout.viewholder_summary_medication

        fun create(parent: ViewGroup): SummaryMedicationViewHolder {
            // attachToParent is false because RecyclerView adds the view itself; parent is still
            // passed so the layout's params are resolved against it.
            val binding = ViewholderSummaryMedicationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SummaryMedicationViewHolder(binding)
        }
    }
}
