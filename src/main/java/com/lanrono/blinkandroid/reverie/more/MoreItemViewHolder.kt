package com.lanrono.blinkandroid.reverie.more

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.ResourceIds
import ui.setGone
import ui.setVisible

class MoreItemViewHolder(
    val containerView: View,
    clickListener: (item: MoreItemEnum) -> Unit
) : RecyclerView.ViewHolder(containerView) {
    /**
     * Null until bind runs, so a click before the first bind invokes nothing; the listener is set
     * once in init and reads whichever item was bound last.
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
        containerView.findViewById<TextView>(ResourceIds.textLabel).setText(item.labelResource)

        // Both branches set visibility because a recycled holder may still show the badge from its
        // previous item.
        if (showNotificationBadge) {
            containerView.findViewById<View>(ResourceIds.notificationBadge).visibility = View.VISIBLE
        } else {
            containerView.findViewById<View>(ResourceIds.notificationBadge).visibility = View.GONE
        }

        // A null description hides the view, so a reused row never keeps another item's text.
        item.description?.toInt()?.let {
            containerView.findViewById<TextView>(ResourceIds.description).setVisible()
            containerView.findViewById<TextView>(ResourceIds.description).setText(it)
        } ?: run {
            containerView.findViewById<TextView>(ResourceIds.description).setGone()
        }
    }
}
