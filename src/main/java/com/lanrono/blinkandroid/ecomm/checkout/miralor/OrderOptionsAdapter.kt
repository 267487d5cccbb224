/*
 * Adapts a fixed list of order options to a RecyclerView. Each holder gets the same selection
 * callback and is bound to the item at its position. New options need a new adapter, which the
 * fragment creates on every emission.
 */
package com.lanrono.blinkandroid.ecomm.checkout.miralor

import com.lanrono.blinkandroid.ecomm.checkout.miralor.OrderOption as MiraLorItem

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class OrderOptionsAdapter(
    private val items: List<MiraLorItem>,
    private val itemSelectedListener: (MiraLorItem) -> Unit
) : RecyclerView.Adapter<OrderOptionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderOptionViewHolder {
        return OrderOptionViewHolder.create(parent, itemSelectedListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: OrderOptionViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
