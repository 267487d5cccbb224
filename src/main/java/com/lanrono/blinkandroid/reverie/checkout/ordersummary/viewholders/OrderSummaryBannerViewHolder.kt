/*
 * Shows the savings banner row by filling the label string's format placeholder with the item's
 * amountSaved through String.format and putting the result in the total text view.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryItem

class OrderSummaryBannerViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

  fun bind(item: OrderSummaryItem.Banner) {
    containerView.findViewById<TextView>(R.id.totalTV).text = containerView.context.getString(R.string.order_summary_banner_label).format(item.amountSaved)
  }
}
