/*
 * Fills one fulfillment row of the order details list from an OrderDetailItem.Fulfillment. It
 * copies the type and cost text, and the cancellation status decides whether the cancellation line
 * shows and what it says. Views are looked up on each bind, so the holder keeps no state of its
 * own.
 */
package com.lanrono.blinkandroid.reverie.transactions.orderdetails

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import app.util3.PriceFormatter
import com.lanrono.blinkandroid.R

class OrderFulfillmentViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
    fun bind(fulfillment: OrderDetailItem.Fulfillment) {
        containerView.findViewById<TextView>(R.id.fulfillmentTypeText).text = fulfillment.fulfillmentType
        containerView.findViewById<TextView>(R.id.fulfillmentCostText).text = fulfillment.cost
        val context = containerView.context
        // Refunded and Cancelled show the line and null hides it. Any other status leaves the line
        // as the last bind set it.
        when (val status = fulfillment.cancellationStatus) {
            CancellationStatus.Refunded -> {
                containerView.findViewById<TextView>(R.id.cancellationText).apply {
                    ViewUtils.setVisible(this)
                    text = context.getString(R.string.order_status_refunded)
                }
            }
            is CancellationStatus.Cancelled -> {
                containerView.findViewById<TextView>(R.id.cancellationText).apply {
                    ViewUtils.setVisible(this)
                    // A zero price picks the plain cancelled text; any other price, say 250, goes
                    // through PriceFormatter.formatDollars into the refund message.
                    text = if (status.price == 0) {
                        context.getString(R.string.order_status_cancelled)
                    } else {
                        context.getString(R.string.order_cancelled_with_refund, PriceFormatter.formatDollars(status.price))
                    }
                }
            }
            null -> {
                containerView.findViewById<TextView>(R.id.cancellationText).apply {
                    ViewUtils.setGone(this)
                }
            }
            else -> {}
        }
    }
}
