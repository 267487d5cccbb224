/*
 * Binds the fulfillment row of the order summary. It joins the item's drug names into one line,
 * shows or hides the pharmacy text, sets the chosen fulfillment label and picks an icon from the
 * fulfillment option. Taps on the row send SwitchFulfillmentTypeClicked, but only when a listener
 * was supplied; with no listener the expand arrow is hidden.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.util.setGone as gone
import app.util.setVisible as visible

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryItem
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction

import app.pharmacy.FulfillmentOptionType

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_order_summary_fulfillment.view.*

class OrderSummaryFulfillmentViewHolder(
    override val containerView: View,
    private val onEventListener: ((OrderSummaryListAction) -> Unit)?
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    init {
        containerView.setOnClickListener {
            onEventListener?.invoke(OrderSummaryListAction.SwitchFulfillmentTypeClicked)
        }
    }

    private fun displayDrugNames(item: OrderSummaryItem.FulfillmentTypeItem) {
        // foldIndexed adds ", " after every name except the last, so ["A", "B", "C"] becomes "A,
        // B, C". A null list gives an empty string, which clears the view.
        val concatDrugNames =
            item.drugNames?.foldIndexed("") { index: Int, acc: String, s: String ->
                val comma = if (index < item.drugNames.size - 1) {
                    ", "
                } else {
                    ""
                }
                acc + "$s$comma"
            } ?: ""
        containerView.summary_drug_names.text = concatDrugNames
    }

    fun bind(item: OrderSummaryItem.FulfillmentTypeItem) {
        displayDrugNames(item)

        // A null pharmacy hides the text. A non-null one makes it visible again, so a recycled
        // holder does not keep it hidden.
        item.pharmacy?.let {
            containerView.fulfilledByText.visible()
            containerView.fulfilledByText.text =
                containerView.context.getString(R.string.fulfilled_by).format(item.pharmacy)
        } ?: containerView.fulfilledByText.gone()

        containerView.selected_fulfillment_type.text = item.fulfillmentDisplay

        // The when is used as an expression, so it must cover every FulfillmentOptionType value.
        // MAIL, TWO_DAY, COURIER and DELIVERY all share the standard shipping icon.
        containerView.fulfillment_icon.setImageResource(
            when (item.fulfillmentOption) {
                FulfillmentOptionType.PICK_UP -> R.drawable.ic_retail_pickup
                FulfillmentOptionType.DIGITAL -> R.drawable.ic_shipping_digital
                FulfillmentOptionType.EXPEDITED -> R.drawable.ic_shipping_expedited
                FulfillmentOptionType.MAIL,
                FulfillmentOptionType.TWO_DAY,
                FulfillmentOptionType.COURIER,
                FulfillmentOptionType.DELIVERY -> R.drawable.ic_shipping_standard
            }
        )

        //hide arrow when callback is null
        if (onEventListener == null) containerView.expand_arrow.visibility = View.GONE
    }
}
