/*
 * Shows the empty-cart row. It has no bind method and no listener, so the layout from getType is
 * shown as inflated, and getInstance creates it without attaching it to the parent.
 */
package com.lanrono.blinkandroid.reverie.cartview.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CartNoMedicationsBinding
import com.lanrono.blinkandroid.R

class CartNoMedicationsViewHolder(
    val binding: CartNoMedicationsBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun getInstance(parent: ViewGroup): CartNoMedicationsViewHolder {
            return CartNoMedicationsViewHolder(
                CartNoMedicationsBinding.bind(
                    LayoutInflater.from(parent.context).inflate(getType(), parent, false)
                )
            )
        }

        fun getType(): Int {
            return R.layout.viewholder_cart_no_medications
        }
    }
}
