/*
 * A view holder with no binding logic, holding only its view.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class OrderSummaryViewHolder(view: View) : RecyclerView.ViewHolder(view)
