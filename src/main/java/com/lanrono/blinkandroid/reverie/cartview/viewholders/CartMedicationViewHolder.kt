/*
 * Shows one medication row with a remove button. getInstance inflates the layout from getType
 * without attaching it to the parent. The click listener is set once and reads its ids from the
 * item bound at click time, so it stays correct after the holder is rebound; before the first
 * bind, both ids are null.
 */
package com.lanrono.blinkandroid.reverie.cartview.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewholderCartMedicationBinding
import app.util.ViewUtils.setGone
import app.util.ViewUtils.setVisible
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.cartview.CartEvent
import com.lanrono.blinkandroid.reverie.cartview.CartItem

class CartMedicationViewHolder(
    val binding: ViewholderCartMedicationBinding,
    listener: (event: CartEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.actionButton.setOnClickListener {
            // The spinner appears as soon as the button is tapped and goes away only when bind is
            // next called.
            setVisible(binding.progressBar)
            listener(CartEvent.Remove(
                itemId = binding.item?.itemId,
                rxOsPrescriptionId = binding.item?.rxOsPrescriptionId
            ))
        }
    }

    fun bind(item: CartItem.CartMedicationItem) {
        setGone(binding.progressBar)
        binding.item = item
        binding.executePendingBindings()

        // The box-warning view is set directly from the item, not through the binding.
        binding.blackBox.setWarning(item.boxWarning)
    }

    companion object {
        fun getInstance(
            parent: ViewGroup,
            listener: (CartEvent) -> Unit
        ): CartMedicationViewHolder {
            return CartMedicationViewHolder(
                ViewholderCartMedicationBinding.bind(
                    LayoutInflater.from(parent.context).inflate(getType(), parent, false)
                ),
                listener
            )
        }

        fun getType(): Int {
            return R.layout.viewholder_cart_medication
        }
    }
}
