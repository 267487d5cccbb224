/*
 * Shows medication items in a RecyclerView, building every row through RxConfirmationViewHolder
 * with one shared action listener; setItems replaces the whole list and redraws all rows.
 */
package com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RxConfirmationAdapter(private val actionListener: RxConfirmationActionListener) :
    RecyclerView.Adapter<RxConfirmationViewHolder>() {

    private var items: List<RxMedicationItem>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RxConfirmationViewHolder.create(parent, actionListener)

    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: RxConfirmationViewHolder, position: Int) {
        items?.let {
            // processing is true whenever more than one item is shown; for example, three items
            // give true and one item gives false.
            holder.bind(it[position], it.size != 1)
        }
    }

    fun setItems(value: List<RxMedicationItem>?) {
        items = value
        notifyDataSetChanged()
    }
}
