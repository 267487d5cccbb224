/*
 * Shows one OrderOption in a recycler row through data binding and reports taps on the whole row
 * to a callback.
 */
package com.lanrono.blinkandroid.ecomm.checkout.miralor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderOptionBinding

class OrderOptionViewHolder(
    private val binding: OrderOptionBinding,
    private val itemSelectedListener: (OrderOption) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener(this::onItemClicked)
    }

    private fun onItemClicked(view: View) {
        // Taps before bind has set a model are ignored, so the listener only receives a bound
        // option.
        binding.model?.let { itemSelectedListener(it) }
    }

    fun bind(orderOption: OrderOption) {
        binding.model = orderOption
        // Applies the binding now instead of on the next frame, so a recycled row never shows the
        // previous option.
        binding.executePendingBindings()
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: (OrderOption) -> Unit): OrderOptionViewHolder {
            // Not attached to the parent, because the RecyclerView attaches rows itself.
            val binding = OrderOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return OrderOptionViewHolder(binding, listener)
        }
    }
}
