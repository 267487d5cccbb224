package com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryItem

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_order_summary_info.view.*

class OrderSummaryInfoViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    fun bind(item: OrderSummaryItem.InfoItem) {
        // With no pharmacy name the info text is hidden instead of being left with a blank name.
        // A pharmacy name shows it again, so a recycled holder does not keep it hidden.
        if (item.pharmacyName != null) {
            val pharmacyName = item.pharmacyName
            containerView.order_summary_info.visibility = View.VISIBLE
            containerView.order_summary_info.text =
                containerView.context.getString(
                    R.string.order_summary_completion_description,
                    pharmacyName
                )
                    .format()
        } else {
            containerView.order_summary_info.visibility = View.GONE
        }
    }
}
