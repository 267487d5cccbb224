/*
 * Fills a LinearLayout with one row for each med in an order option. The meds it keeps come first,
 * with their price, then the names of removed meds with a reason. Rows are only appended, so a
 * layout reused for another option keeps its old rows unless the caller clears it first.
 */
package com.lanrono.blinkandroid.ecomm.checkout.miralor

import com.lanrono.blinkandroid.ecomm.checkout.miralor.OrderOption as MiraLorItem

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lanrono.blinkandroid.R
import app.fulfillment.FulfillmentType
import kotlinx.android.synthetic.main.list_item_cart_conflict.view.medNameTextView
import kotlinx.android.synthetic.main.list_item_cart_conflict.view.priceTextView
import kotlinx.android.synthetic.main.list_item_cart_conflict_removed.view.unavailableReasonTextView

object OrderOptionBinder {
    @JvmStatic
    fun bindOrderOption(linearLayout: LinearLayout, orderOption: MiraLorItem) {
        orderOption.orderOptionMeds.forEach { orderOptionMed ->
            val orderOptionMedView =
                LayoutInflater.from(linearLayout.context)
                    .inflate(R.layout.list_item_cart_conflict, linearLayout, false)

            orderOptionMedView.medNameTextView.text = orderOptionMed.medName
            orderOptionMedView.priceTextView.text = orderOptionMed.price

            linearLayout.addView(orderOptionMedView)
        }

        // A null removedMedNames adds no removed rows.
        orderOption.removedMedNames?.forEach { medName ->
            val orderOptionMedView =
                LayoutInflater.from(linearLayout.context)
                    .inflate(R.layout.list_item_cart_conflict_removed, linearLayout, false)

            orderOptionMedView.medNameTextView.text = medName
            orderOptionMedView.unavailableReasonTextView.setText(
                when (orderOption.priceCategory) {
                    FulfillmentType.DELIVERY -> R.string.med_unavailable_delivery
                    else -> R.string.med_unavailable
                }
            )

            linearLayout.addView(orderOptionMedView)
        }
    }
}
