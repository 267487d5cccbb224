/*
 * Binds a section header row by setting its title from the item's string resource.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryItem

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_order_summary_header.view.*

class OrderSummaryHeaderViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    // headerRes goes to setText(Int), so it must be a valid string resource id.
    fun bind(item: OrderSummaryItem.HeaderItem) {
        containerView.order_summary_header.setText(item.headerRes)
    }
}
