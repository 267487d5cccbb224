/*
 * Data-binding row for a DeliveryStatusItem: create inflates the layout and links the generated
 * binding to it, and bind pushes an item into it.
 */
package app.checkout.confirmation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationItem
import app.databinding.DeliveryStatusViewHolderBinding

class DeliveryStatusViewHolder(
    val binding: DeliveryStatusViewHolderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: OrderConfirmationItem.DeliveryStatusItem) {
        binding.item = item
        // Forces the binding expressions to run at once, so the row shows this status before
        // RecyclerView lays it out.
        binding.executePendingBindings()
    }

    companion object Factory {
        fun getLayoutId(): Int = R.layout.viewholder_confirmation_delivery_status

        fun create(parent: ViewGroup) : DeliveryStatusViewHolder {
            // bind links the generated class to the view that was just inflated without attaching
            // it, rather than inflating a second time.
            val binding = DeliveryStatusViewHolderBinding.bind(LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false))

            return DeliveryStatusViewHolder(binding)
        }
    }
}
