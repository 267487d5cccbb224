/*
 * Shows the string resource from a ReverieHeader in the headerText TextView that it looks up
 * inside the item view each time bind runs.
 */
package com.lanrono.blinkandroid.reverie.jaldero.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import app.prescriptions.mapping.ReverieViewState

class ReverieHeaderViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    fun bind(header: ReverieViewState.ReverieHeader) {
        containerView.findViewById<TextView>(R.id.headerText).setText(header.textRes)
    }
}
