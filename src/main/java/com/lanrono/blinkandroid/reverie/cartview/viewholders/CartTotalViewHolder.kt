/*
 * Shows the cart total row. getInstance inflates the layout from getType without attaching it to
 * the parent. bind copies totalPrice as it comes, because the item already carries formatted text.
 */
package com.lanrono.blinkandroid.reverie.cartview.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CartTotalBinding
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.cartview.CartItem

class CartTotalViewHolder(
    val binding: CartTotalBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CartItem.CartTotalPriceItem) {
        binding.valueText.text = item.totalPrice
        binding.executePendingBindings()
    }

    companion object {
        fun getInstance(parent: ViewGroup): CartTotalViewHolder {
            return CartTotalViewHolder(
                CartTotalBinding.bind(
                    LayoutInflater.from(parent.context).inflate(getType(), parent, false)
                )
            )
        }

        fun getType(): Int {
            return R.layout.viewholder_cart_total
        }
    }
}
