/*
 * Displays the OrderDetailItem rows produced by OrderDetailUseCase in a RecyclerView. Each item
 * subtype maps to a layout resource id, and that id serves both as the view type and as the layout
 * to inflate. onBindViewHolder dispatches on the holder's class and casts the item at the same
 * position. Receipt holders are never bound and act only through the showReceipt callback, while
 * system message holders forward their actions to onEventListener.
 */
package com.lanrono.blinkandroid.reverie.transactions.orderdetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.jaldero.ReverieListAction
import com.lanrono.blinkandroid.reverie.jaldero.viewholders.ReverieSystemMessageViewHolder
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailItem.Fulfillment
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailItem.Medication
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailItem.Receipt
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailItem.ReverieSystemMessage
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailItem.Total

class OrderDetailsAdapter(
    val items: List<OrderDetailItem>,
    private val showReceipt: () -> Unit,
    private val onEventListener: (ReverieListAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // There is no else branch, so this when must cover every OrderDetailItem subtype; adding a
        // subtype requires a new branch here.
        return when (items[position]) {
            is Medication -> MEDICATION_ITEM
            is Fulfillment -> FULFILLMENT_ITEM
            is Total -> TOTAL_ITEM
            is Receipt -> RECEIPT_ITEM
            is ReverieSystemMessage -> SYSTEM_MESSAGE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // These casts hold because the holder class follows from the view type, which in turn
        // follows from the item class at that position; Receipt needs no binding, so it has no
        // branch.
        if (holder is OrderMedicationViewHolder) {
            holder.bind((item as Medication))
        } else if (holder is OrderFulfillmentViewHolder) {
            holder.bind((item as Fulfillment))
        } else if (holder is OrderTotalViewHolder) {
            holder.bind((item as Total))
        } else if (holder is ReverieSystemMessageViewHolder) {
            val systemMessage: ReverieSystemMessage = (items[position] as ReverieSystemMessage)
            holder.bind(systemMessage.systemMessage)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is itself a layout id, so it is inflated directly.
        val inflatedView: View = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val viewHolder: RecyclerView.ViewHolder = when (viewType) {
            MEDICATION_ITEM -> OrderMedicationViewHolder(inflatedView)
            FULFILLMENT_ITEM -> OrderFulfillmentViewHolder(inflatedView)
            TOTAL_ITEM -> OrderTotalViewHolder(inflatedView)
            SYSTEM_MESSAGE -> ReverieSystemMessageViewHolder(inflatedView, onEventListener)
            else -> ReceiptViewHolder(inflatedView, showReceipt) // RECEIPT_ITEM
        }

        return viewHolder
    }

    override fun getItemCount() = items.size

    companion object {
        /**
         * These layout ids double as view type constants and stay distinct because each one names
         * a different layout.
         */
        const val MEDICATION_ITEM = R.layout.viewholder_order_medication
        const val FULFILLMENT_ITEM = R.layout.viewholder_order_fulfillment
        const val TOTAL_ITEM = R.layout.viewholder_order_total
        const val RECEIPT_ITEM = R.layout.viewholder_receipt_link
        const val SYSTEM_MESSAGE = R.layout.item_reverie_system_message
    }
}
