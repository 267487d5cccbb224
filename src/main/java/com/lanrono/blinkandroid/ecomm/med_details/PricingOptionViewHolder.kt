/*
 * Creates and fills RecyclerView rows for pricing options from a data-binding layout. create
 * inflates the row, and bind hands it its PricingOption plus, for unselected options only, the
 * shared click listener.
 */
package com.lanrono.blinkandroid.ecomm.med_details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PricingOptionBinding

class PricingOptionViewHolder(
    private val binding: PricingOptionBinding,
    private val clickListener: SolviTraClickListener,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(
            parent: ViewGroup,
            clickListener: SolviTraClickListener,
        ): PricingOptionViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView adds the row view itself; attaching it
            // here would give the view a parent twice.
            val binding = PricingOptionBinding.inflate(layoutInflater, parent, false)
            return PricingOptionViewHolder(binding, clickListener)
        }
    }

    fun bind(pricingOption: PricingOption) {
        binding.pricingOption = pricingOption
        // An already selected option gets no click listener
        binding.solviTra = if (!pricingOption.selected) clickListener else null
        // Applies the bindings now instead of on the next frame, so a recycled row does not
        // briefly show the previous option's data.
        binding.executePendingBindings()
    }
}
