/*
 * Binds one order to a list row and forwards taps on it. onBind stores the order in a field that
 * the click handler, set up once at construction, reads later. Taps before the first bind do
 * nothing, and after recycling a tap reports whichever order was bound last.
 */
package com.lanrono.blinkandroid.reverie.transactions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.order.OrderStatus
import app.util.CardBrandIcons
import app.util.PhoneDialer
import app.util.setGone
import app.util.setVisible
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.api.ReverieOrder
import kotlinx.android.synthetic.main.list_item_order.view.*

class TransactionViewHolder(
  val containerView: View,
  val listener: ((ReverieOrder) -> Unit)?
) : RecyclerView.ViewHolder(containerView) {

  var order: ReverieOrder? = null

  init {
    containerView.setOnClickListener {
      order?.let {
        listener?.invoke(it)
      }
    }
  }

  fun onBind(order: ReverieOrder) {
    this.order = order
    containerView.order_number.text =
      order.items.joinToString(", ") { it.detail.medName }

    containerView.order_date.text = PhoneDialer.normalizeDate(order.created)
    // The total is divided by 100 before formatting, so 1250 becomes 12.5 when inserted into
    // price_format_double.
    containerView.order_cost.text =
      itemView.context.getString(
        R.string.price_format_double,
        (order.total.toFloat() / 100)
      )
    // Requires at least one charge, because first() throws on an empty stripeCharges list.
    containerView.payment_method_icon.setImageResource(
      CardBrandIcons.getCardBrandIcon(
        order.stripeCharges.first().cardBrand
      )
    )

    // When last4 is null the text is cleared, so a recycled row does not keep the previous
    // order's digits.
    order.stripeCharges.first().last4?.let { last4 ->
      containerView.payment_method_last_4.text = itemView.context.getString(
        R.string.credit_card_last_four,
        last4
      )
    } ?: run {
      containerView.payment_method_last_4.text = ""
    }

    // Visibility is set in both branches so a recycled row never keeps another order's failed tag.
    if (order.state == OrderStatus.PAYMENT_FAILED) {
      containerView.tag_ll.setVisible()
    } else {
      containerView.tag_ll.setGone()
    }
  }
}
