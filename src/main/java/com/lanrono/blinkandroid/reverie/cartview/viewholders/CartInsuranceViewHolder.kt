/*
 * Shows the row for the chosen insurance plan through data binding. getInstance inflates the
 * layout from getType without attaching it to the parent, and passes the listener in. The click
 * listener is set once at construction, so binding the holder to another plan does not register it
 * again.
 */
package com.lanrono.blinkandroid.reverie.cartview.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CartInsuranceBindingBase
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.cartview.CartEvent
import com.lanrono.blinkandroid.reverie.cartview.CartItem

/**
 * Tapping the customer-support link raises ContactSupport, whatever plan is bound.
 */
class CartInsuranceViewHolder(
    val binding: CartInsuranceBindingBase,
    listener: (event: CartEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.copayView.setOnClickListener {
            listener(CartEvent.ContactSupport)
        }
    }

    fun bind(item: CartItem.CartInsuranceItem) {
        // Sets the binding's item variable; executePendingBindings applies it at once, so the row
        // is correct before it is drawn.
        binding.setCartInsuranceItem(item)
        binding.executePendingBindings()
    }

    companion object {
        fun getInstance(
            parent: ViewGroup,
            listener: (CartEvent) -> Unit
        ): CartInsuranceViewHolder {
            return CartInsuranceViewHolder(
                CartInsuranceBindingBase.bind(
                    LayoutInflater.from(parent.context).inflate(getType(), parent, false)
                ),
                listener
            )
        }

        fun getType(): Int {
            return R.layout.viewholder_cart_insurance
        }
    }
}
