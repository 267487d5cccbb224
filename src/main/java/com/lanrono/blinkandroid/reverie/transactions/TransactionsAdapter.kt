/*
 * Keeps its own copy of the orders for the list and hands each newly created holder the current
 * tap callback.
 */
package com.lanrono.blinkandroid.reverie.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.api.ReverieOrder

class TransactionsAdapter : RecyclerView.Adapter<TransactionViewHolder>() {
  private val data = mutableListOf<ReverieOrder>()
  /**
   * Read only in onCreateViewHolder, and each holder keeps the value it was given.
   */
  private var listener: ((ReverieOrder) -> Unit)? = null

  override fun getItemCount() = data.size

  fun setData(list: List<ReverieOrder>, orderListener: (ReverieOrder) -> Unit) {
    // The caller's list is copied, so later changes to it don't affect the adapter.
    // notifyDataSetChanged then rebinds every visible row.
    data.clear()
    data.addAll(list)
    this.listener = orderListener
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
    holder.onBind(data[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.list_item_order, parent, false)
    return TransactionViewHolder(
      containerView = view,
      listener = listener
    )
  }
}
