/*
 * Fills the order total row with the cost text. When the card's last four digits are present it
 * shows them with the card brand icon; otherwise both card views are hidden.
 */
package com.lanrono.blinkandroid.reverie.transactions.orderdetails

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.CardBrandIcons
import app.util.ViewUtils
import com.lanrono.blinkandroid.R

class OrderTotalViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
    fun bind(total: OrderDetailItem.Total) {
        containerView.findViewById<TextView>(R.id.totalCostText).text = total.cost

        if (total.last4 != null) {
            containerView.findViewById<TextView>(R.id.cardLast4).apply {
                ViewUtils.setVisible(this)
                text = containerView.context.getString(R.string.cc_last_four, total.last4)
            }
            containerView.findViewById<ImageView>(R.id.cardImage).apply {
                ViewUtils.setVisible(this)
                // The icon resource comes from CardBrandIcons for cardType, which is only
                // consulted when last4 is present.
                setImageResource(CardBrandIcons.getCardBrandIcon(total.cardType))
            }
        } else {
            // Hiding both views on this path keeps a recycled row from showing a previous order's
            // card.
            containerView.findViewById<TextView>(R.id.cardLast4).apply {
                ViewUtils.setGone(this)
            }
            containerView.findViewById<ImageView>(R.id.cardImage).apply {
                ViewUtils.setGone(this)
            }
        }
    }
}
