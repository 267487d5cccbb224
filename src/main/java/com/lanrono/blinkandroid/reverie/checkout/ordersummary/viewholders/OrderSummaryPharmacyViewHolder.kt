/*
 * Binds the pharmacy row with its name, address and phone. It then switches the header text and
 * the phone's visibility by fulfillment type.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryItem

import app.pharmacy.FulfillmentOptionType

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_order_summary_pharmacy.view.*

class OrderSummaryPharmacyViewHolder(override val containerView: View) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bind(item: OrderSummaryItem.PharmacyItem) {
        containerView.pharmacy_phone.text = item.phoneNumber
        containerView.pharmacy_name.text = item.name
        containerView.pharmacy_address.text = item.address
        // DIGITAL, DELIVERY and COURIER use the filled_by header and hide the phone. Every other
        // type, such as PICK_UP, uses pick_up_at and shows the phone. Both branches set
        // visibility, so a recycled row never keeps the previous state.
        when (item.fulfillmentOptionType) {
            FulfillmentOptionType.DIGITAL, FulfillmentOptionType.DELIVERY, FulfillmentOptionType.COURIER -> {
                containerView.order_summary_header.setText(R.string.filled_by)
                containerView.pharmacy_phone.visibility = View.GONE
            }
            else -> {
                containerView.order_summary_header.setText(R.string.pick_up_at)
                containerView.pharmacy_phone.visibility = View.VISIBLE
            }
        }
    }
}
