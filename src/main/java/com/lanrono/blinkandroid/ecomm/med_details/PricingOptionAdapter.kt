/*
 * Shows a list of pricing options as RecyclerView rows, with every row sharing one selection
 * listener. setItems replaces the whole list and redraws every row.
 */
package com.lanrono.blinkandroid.ecomm.med_details

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PricingOptionAdapter(private val onPricingOptionSelected: SolviTraClickListener) :
    RecyclerView.Adapter<PricingOptionViewHolder>() {

    private var items = emptyList<PricingOption>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PricingOptionViewHolder {
        return PricingOptionViewHolder.create(parent, onPricingOptionSelected)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PricingOptionViewHolder, position: Int) {
        // If position is out of range, getOrNull leaves the holder showing its previous content.
        items.getOrNull(position)?.let {
            holder.bind(it)
        }
    }

    fun setItems(value: List<PricingOption>) {
        items = value
        // No per-item diff is done, so every visible row is rebound even when only one option
        // changed.
        notifyDataSetChanged()
    }
}
