package com.lanrono.blinkandroid.reverie.cartview

import androidx.recyclerview.widget.DiffUtil

// Never treats two items as the same, so every item is rebound on update.
class DiffCallback : DiffUtil.ItemCallback<CartItem>() {
    /**
     * False here makes every item count as new, so any change to the list redraws all rows.
     */
    override fun areItemsTheSame(oldItem: CartItem, newItem: CartItem): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: CartItem, newItem: CartItem): Boolean {
        return false
    }
}
