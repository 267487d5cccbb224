/*
 * Renders a DeliveryAddressItem through data binding: create inflates the row layout, and bind
 * sets the item as the binding's deliveryAddressModel.
 */
package app.checkout.confirmation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationItem
import app.databinding.DeliveryAddressViewHolderBinding

class DeliveryAddressViewHolder(
    val binding: DeliveryAddressViewHolderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(address: OrderConfirmationItem.DeliveryAddressItem) {
        binding.deliveryAddressModel = address
        // Applies the new model now rather than on the next frame, so a reused row is measured
        // with this address instead of the previous one.
        binding.executePendingBindings()
    }

    companion object Factory {
        fun getLayoutId(): Int = R.layout.viewholder_confirmation_delivery_address

        fun create(parent: ViewGroup) : DeliveryAddressViewHolder {
            val binding = DeliveryAddressViewHolderBinding.inflate(LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false))
            return DeliveryAddressViewHolder(binding)
        }
    }
}
