/*
 * Puts the disclaimer item's copy text into its single text view. The holder keeps no state and
 * sends no events.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryItem

class OrderSummaryTaltaZoDisclaimerViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
  fun bind(item: OrderSummaryItem.TaltaZoDisclaimer) {
    containerView.findViewById<TextView>(R.id.taltaZoDisclaimer).text = item.copy
  }
}
