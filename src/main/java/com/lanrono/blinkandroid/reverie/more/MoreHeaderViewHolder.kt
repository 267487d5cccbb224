/*
 * Binds a header row of the More list by setting its headerTitle text view to the entry's label
 * resource.
 */
package com.lanrono.blinkandroid.reverie.more

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R

class MoreHeaderViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    fun bind(item: MoreItemEnum) = with(containerView) {
        containerView.findViewById<TextView>(R.id.headerTitle).setText(item.labelResource)
    }
}
