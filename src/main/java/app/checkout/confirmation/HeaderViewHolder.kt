/*
 * Header row of the confirmation list: a HeaderItem is given to the data binding as its viewModel
 * and rendered at once.
 */
package app.checkout.confirmation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationItem
import app.databinding.ConfirmationHeaderBinding

class HeaderViewHolder(
    val binding: ConfirmationHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(headerItem: OrderConfirmationItem.HeaderItem) {
        binding.viewModel = headerItem
        binding.executePendingBindings()
    }

    companion object Factory {
        fun getLayoutId(): Int = R.layout.viewholder_confirmation_header

        fun create(parent: ViewGroup) : HeaderViewHolder {
            // Inflates without attaching, since RecyclerView adds the view itself, and then binds
            // the generated class to that view.
            val binding = ConfirmationHeaderBinding.bind(LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false))
            return HeaderViewHolder(binding)
        }
    }
}
