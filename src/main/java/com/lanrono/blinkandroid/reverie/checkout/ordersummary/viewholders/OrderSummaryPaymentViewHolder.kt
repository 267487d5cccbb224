/*
 * Binds the saved payment row with the card's last four digits and brand icon. A tap sends
 * PaymentItemClicked only when a listener exists, and each bind shows or hides the expand arrow to
 * match. A null listener therefore leaves the row display-only.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.util.setGone as gone
import app.util.setVisible as visible

import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryItem
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_order_summary_payment.view.*

class OrderSummaryPaymentViewHolder(
    override val containerView: View,
    private val onEventListener: ((OrderSummaryListAction) -> Unit)?
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    init {
        itemView.setOnClickListener { onEventListener?.invoke(OrderSummaryListAction.PaymentItemClicked) }
    }

    fun bind(item: OrderSummaryItem.PaymentItem) {
        with (containerView) {
            card_number.text = item.lastFour
            // cardTypeRes is used as a drawable resource id.
            card_brand.setImageResource(item.cardTypeRes)
            expand_arrow.let {
                if (onEventListener != null) {
                    it.visible()
                } else {
                    it.gone()
                }
            }
        }
    }
}
