/*
 * Shows one medication row of the order confirmation list through a data-binding layout. The
 * Factory companion inflates the layout against the parent and wraps it in a holder, and the
 * adapter then calls bind for each MedicationItem.
 */
package app.checkout.confirmation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ConfirmationMedicationViewholderBinding
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationItem

class MedicationViewHolder(private val binding: ConfirmationMedicationViewholderBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(item: OrderConfirmationItem.MedicationItem) {
        binding.item = item
        // Flushes the binding now, so the row shows this item before RecyclerView measures it
        // rather than on the next frame.
        binding.executePendingBindings()
    }

    companion object Factory {
        val layoutId: Int
            @LayoutRes
            get() = R.layout.viewholder_confirmation_medication

        fun create(parent: ViewGroup): MedicationViewHolder {
            val binding =
                    ConfirmationMedicationViewholderBinding.inflate(
                            LayoutInflater.from(parent.context)
                                    .inflate(layoutId, parent, false)
                    )
            return MedicationViewHolder(binding)
        }
    }
}
