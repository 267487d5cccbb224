/*
 * Holds a receipt-link row in a RecyclerView; tapping receiptLink runs the onReceipt callback,
 * which is wired once at construction.
 */
package com.lanrono.blinkandroid.reverie.transactions.orderdetails

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R

class ReceiptViewHolder(val containerView: View, onReceipt: () -> Unit) :
    RecyclerView.ViewHolder(containerView) {

    init {
        containerView.findViewById<TextView>(R.id.receiptLink).setOnClickListener {
            onReceipt()
        }
    }
}
