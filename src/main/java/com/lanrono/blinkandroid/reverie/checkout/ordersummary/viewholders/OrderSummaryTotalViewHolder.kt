/*
 * Fills the order total card with the grand total, the delivery price and optional fulfillment
 * details from a TotalSectionItem.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryItem
import app.util3.PriceFormatter
import app.util.setGone
import app.util.setVisible

class OrderSummaryTotalViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    fun bind(item: OrderSummaryItem.TotalSectionItem) {
        containerView.findViewById<TextView>(R.id.textViewGrandTotal).text = item.total
        // A deliveryPrice of zero or less shows the free string instead of a formatted amount.
        containerView.findViewById<TextView>(R.id.textViewOrderDelivery).text = if (item.deliveryPrice > 0)
            PriceFormatter.formatDollars(item.deliveryPrice)
        else
            containerView.context.getString(R.string.free)

        val fulfillmentText = item.fulfillmentText
        // The fulfillment group is shown only when fulfillmentText is non-null. Otherwise it is
        // hidden explicitly, so a recycled holder does not keep an earlier item's details. The
        // description is set only when the group is shown.
        if (fulfillmentText != null) {
            containerView.findViewById<Group>(R.id.deliveryGroup).setVisible()
            containerView.findViewById<TextView>(R.id.tvFulfillmentInfoHeader).text = fulfillmentText
            containerView.findViewById<TextView>(R.id.tvFulfillmentInfoText).text = item.fulfillmentDescription
        } else {
            containerView.findViewById<Group>(R.id.deliveryGroup).setGone()
        }
    }
}
