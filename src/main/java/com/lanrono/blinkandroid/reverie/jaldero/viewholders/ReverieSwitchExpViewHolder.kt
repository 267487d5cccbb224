/*
 * Wires the switchToEcommButton inside the item view to send SwitchExpToEcommClicked to the event
 * listener on every tap, set up once per holder.
 */
package com.lanrono.blinkandroid.reverie.jaldero.viewholders

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.jaldero.ReverieListAction

class ReverieSwitchExpViewHolder(view: View, eventListener: (ReverieListAction) -> Unit) : RecyclerView.ViewHolder(view) {

    init {
        view.findViewById<Button>(R.id.switchToEcommButton).setOnClickListener { eventListener(ReverieListAction.SwitchExpToEcommClicked) }
    }
}
