/*
 * Holds the patient-info row, which has no item data to bind. A tap anywhere on the row sends
 * PatientInfoClicked to the listener given at construction.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction

import kotlinx.android.extensions.LayoutContainer

class OrderSummaryPatientInfoViewHolder(
    override val containerView: View,
    onEventListener: (OrderSummaryListAction) -> Unit
) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    init {
        containerView.setOnClickListener {
            onEventListener(OrderSummaryListAction.PatientInfoClicked)
        }
    }
}
