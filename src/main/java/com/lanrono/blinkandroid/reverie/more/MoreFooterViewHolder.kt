/*
 * Footer row that shows the email and a version label, and reports its bound item through the
 * click callback when the logout button is tapped.
 */
package com.lanrono.blinkandroid.reverie.more

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.promo.AppVersionProvider
import com.lanrono.blinkandroid.R

class MoreFooterViewHolder(
  val containerView: View,
  clickListener: (MoreItemEnum) -> Unit
) : RecyclerView.ViewHolder(containerView) {
  /**
   * Null until bind runs, so a tap before binding does nothing.
   */
  private var itemEnum: MoreItemEnum? = null

  init {
    containerView.findViewById<TextView>(R.id.logoutButton).setOnClickListener {
      itemEnum?.let { clickListener.invoke(it) }
    }
  }
  fun bind(item: MoreItemEnum, email: String?) {
    itemEnum = item
    containerView.findViewById<TextView>(R.id.emailText).text = email
    containerView.findViewById<TextView>(R.id.versionText).text = AppVersionProvider.getVersionLabel(itemView.context)
  }
}
