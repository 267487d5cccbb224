/*
 * Shows the savings banner row. getInstance inflates the layout named by getType without attaching
 * it to the parent, and bind writes the savings text, which arrives already formatted.
 */
package com.lanrono.blinkandroid.reverie.cartview.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CartBannerBinding
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.cartview.CartItem

class CartBannerViewHolder(val binding: CartBannerBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: CartItem.CartBannerItem) {
        // A space is put in front, so "$13" shows as " $13"; executePendingBindings applies the
        // change right away.
        binding.titleText.text = " " + item.savingsPrice
        binding.executePendingBindings()
    }

    companion object {
        fun getInstance(parent: ViewGroup): CartBannerViewHolder {
            return CartBannerViewHolder(
                CartBannerBinding.bind(
                    LayoutInflater.from(parent.context).inflate(getType(), parent, false)
                )
            )
        }

        fun getType(): Int {
            return R.layout.viewholder_cart_banner
        }
    }
}
