/*
 * Shows purchase options in a RecyclerView and tracks the selected one by key. A tap first tells
 * the caller's listener, then stores that key and rebinds every row so the highlight moves to the
 * tapped card.
 */
package com.lanrono.blinkandroid.reverie.pricingoptions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.prescriptions.PurchaseOption

class PricingOptionsAdapter(val items: List<PurchaseOption>, private val itemListener: (String) -> Unit) :
    RecyclerView.Adapter<PricingOptionViewHolder>() {

    private var selectedPriceKey: String? = null

    /**
     * Null clears the selection. All rows are rebound because the positions of the old and new
     * selection are not tracked.
     */
    fun setSelectedOption(selectedPriceKey: String?) {
        this.selectedPriceKey = selectedPriceKey
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PricingOptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_pricing_option, parent, false)

        return PricingOptionViewHolder(view) {
            itemListener(it)
            setSelectedOption(it)
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PricingOptionViewHolder, position: Int) {
        holder.bind(items[position], items[position].key == selectedPriceKey)
    }
}
