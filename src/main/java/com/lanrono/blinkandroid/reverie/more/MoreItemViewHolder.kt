/*
 * Binds one MoreItemEnum row. bind stores the item, sets the title, toggles the badge and shows or
 * hides the description. The click listener, set once in init, reports whichever item was bound
 * last.
 */
package com.lanrono.blinkandroid.reverie.more

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import app.util.setGone
import app.util.setVisible

class MoreItemViewHolder(
    val containerView: View,
    clickListener: (item: MoreItemEnum) -> Unit
) : RecyclerView.ViewHolder(containerView) {
    /**
     * Stays null until bind runs, so a click before the first bind is ignored.
     */
    private var itemEnum: MoreItemEnum? = null

    init {
        itemView.setOnClickListener {
            itemEnum?.let {
                clickListener.invoke(it)
            }
        }
    }

    fun bind(item: MoreItemEnum, showNotificationBadge: Boolean) {
        itemEnum = item
        containerView.findViewById<TextView>(R.id.itemTitle).setText(item.labelResource)

        if (showNotificationBadge) {
            containerView.findViewById<View>(R.id.notificationBadge).visibility = View.VISIBLE
        } else {
            containerView.findViewById<View>(R.id.notificationBadge).visibility = View.GONE
        }

        // A null description hides the view. Otherwise its toInt value goes to setText, which
        // treats it as a string resource id.
        item.description?.toInt()?.let {
            containerView.findViewById<TextView>(R.id.description).setVisible()
            containerView.findViewById<TextView>(R.id.description).setText(it)
        } ?: run {
            containerView.findViewById<TextView>(R.id.description).setGone()
        }
    }
}
