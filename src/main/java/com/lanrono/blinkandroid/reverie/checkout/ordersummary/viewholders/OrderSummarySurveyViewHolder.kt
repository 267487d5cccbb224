/*
 * Shows a survey entry's title and reports a tap with its survey id. The click listener is set
 * once in init and reads the item field, which bind updates, so a recycled holder reports the item
 * it currently shows. Before bind, or when surveyId is null, a tap sends nothing.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryItem
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction

class OrderSummarySurveyViewHolder(
    val containerView: View,
    val eventListener: (OrderSummaryListAction) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    var item: OrderSummaryItem.SurveyItem? = null

    init {
        containerView.setOnClickListener {
            item?.surveyId?.let {
                eventListener(OrderSummaryListAction.OnSurveyItemClicked(it))
            }
        }
    }

    fun bind(item: OrderSummaryItem.SurveyItem) {
        this.item = item
        containerView.findViewById<TextView>(R.id.textViewSurveyMessage).text = item.title
    }
}
