/*
 * Binds the delivery address row. It shows the address, picks the label by whether the order is
 * digital, and turns a tap anywhere on the row into DeliveryAddressClicked.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryItem
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction

class OrderSummaryDeliveryViewHolder(
  val containerView: View,
  private val onEventListener: ((OrderSummaryListAction) -> Unit)?
) : RecyclerView.ViewHolder(containerView) {

  init {
    // With a null listener the safe call makes the tap do nothing.
    itemView.setOnClickListener {
      onEventListener?.invoke(OrderSummaryListAction.DeliveryAddressClicked)
    }
  }

  fun bind(item: OrderSummaryItem.DeliveryItem) {
    containerView.findViewById<TextView>(R.id.patientAddTV).text = item.address
    if (item.isDigital) containerView.findViewById<TextView>(R.id.addressLabelTV).setText(R.string.address)
    else containerView.findViewById<TextView>(R.id.addressLabelTV).setText(R.string.delivery_address)

    // With no listener the row cannot be acted on, so the chevron hint is hidden.
    if (onEventListener == null) containerView.findViewById<ImageView>(R.id.chevronIV).visibility = View.GONE
  }
}
