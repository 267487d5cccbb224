/*
 * Binds one medication row: name, formulation as the strength line, price, the box warning handed
 * to the warning container, and the auto-refill badge.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.util.setGone as gone
import app.util.setVisible as visible

import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryItem

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_order_summary_medication.view.*

class OrderSummaryMedicationViewHolder(override val containerView: View) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bind(item: OrderSummaryItem.OrderItem) {
        containerView.summary_medication_name.text = item.name
        containerView.summary_medication_strength.text = item.formulation
        containerView.black_box_warning_container.setWarning(item.boxWarning)
        containerView.medication_item_price.text = item.price
        // The badge is set visible or gone on every bind, so a recycled row never keeps a stale
        // badge. It shows only when isTaltaZo is true.
        with(containerView.auto_refill_badge) {
            if (item.isTaltaZo) visible() else gone()
        }
    }
}
