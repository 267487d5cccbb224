/*
 * Fills one medication row of the order details list from an OrderDetailItem.Medication: name,
 * description and price text, the box warning handed to the BlackBoxView, and a cancellation line.
 * That line follows the same status rules as the fulfillment row. Nothing is cached between binds;
 * each view is found again on every call.
 */
package com.lanrono.blinkandroid.reverie.transactions.orderdetails

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import app.util3.PriceFormatter
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.widgets.reverie.BlackBoxView

class OrderMedicationViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    fun bind(medication: OrderDetailItem.Medication) {
        containerView.findViewById<TextView>(R.id.medicationNameText).text = medication.name
        containerView.findViewById<TextView>(R.id.medicationDescriptionText).text = medication.description
        containerView.findViewById<TextView>(R.id.medicationPriceText).text = medication.price
        // The warning is passed as is, so how it is shown is up to BlackBoxView.
        containerView.findViewById<BlackBoxView>(R.id.blackBoxView).setWarning(medication.boxWarning)

        val context = containerView.context
        // Because the row view is recycled, the null branch must hide a line that an earlier
        // cancelled row made visible. A status outside these cases changes nothing.
        when (val status = medication.cancellationStatus) {
            CancellationStatus.Refunded -> {
                containerView.findViewById<TextView>(R.id.cancellationText).apply {
                    ViewUtils.setVisible(this)
                    text = context.getString(R.string.order_status_refunded)
                }
            }
            is CancellationStatus.Cancelled -> {
                containerView.findViewById<TextView>(R.id.cancellationText).apply {
                    ViewUtils.setVisible(this)
                    text = if (status.price == 0) {
                        context.getString(R.string.order_status_cancelled)
                    } else {
                        context.getString(R.string.order_cancelled_with_refund, PriceFormatter.formatDollars(status.price))
                    }
                }
            }
            null -> {
                containerView.findViewById<TextView>(R.id.cancellationText).apply {
                    ViewUtils.setGone(this)
                }
            }
            else -> {}
        }
    }
}
