/*
 * Shows the no-insurance row, whose content comes only from the layout, so it has no bind method.
 * getInstance inflates the layout from getType without attaching it to the parent. The listener is
 * given at construction and set once.
 */
package com.lanrono.blinkandroid.reverie.cartview.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewholderCartNoInsuranceBinding
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.cartview.CartEvent

class CartNoInsuranceViewHolder(
    val binding: ViewholderCartNoInsuranceBinding,
    listener: (event: CartEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Only a tap on the subtitle raises ContactSupport; the rest of the row does nothing.
        binding.subtitleText.setOnClickListener {
            listener(CartEvent.ContactSupport)
        }
    }

    companion object {
        fun getInstance(
            parent: ViewGroup,
            listener: (CartEvent) -> Unit
        ): CartNoInsuranceViewHolder {
            return CartNoInsuranceViewHolder(
                ViewholderCartNoInsuranceBinding.bind(
                    LayoutInflater.from(parent.context).inflate(getType(), parent, false)
                ),
                listener
            )
        }

        fun getType(): Int {
            return R.layout.viewholder_cart_no_insurance
        }
    }
}
