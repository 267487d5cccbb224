/*
 * Displays a reimbursement consent item through data binding; it takes no listener and sets no
 * click handler.
 */
package app.checkout.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReimbursementConsentBinding
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem

class ReimbursementConsentViewHolder(private val binding: ReimbursementConsentBinding) : RecyclerView.ViewHolder(
    binding.root
) {

    fun bind(item: OrderSummaryItem.ReimbursementConsentItem) {
        // The item goes into the binding's viewModel variable and is applied at once, so a
        // recycled row shows it immediately.
        binding.viewModel = item
        binding.executePendingBindings()
    }

    companion object Factory {
        fun create(parent: ViewGroup): ReimbursementConsentViewHolder {
            // Inflated without attaching to the parent.
            val binding = ReimbursementConsentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ReimbursementConsentViewHolder(binding)
        }

        @get:LayoutRes
        val layoutRes: Int
            get() = R.layout.viewholder_reimbursement_consent
    }
}
