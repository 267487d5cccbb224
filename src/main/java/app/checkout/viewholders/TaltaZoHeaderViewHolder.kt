/*
 * Static header row inflated from viewholder_auto_refill_header; it binds no data and handles no
 * clicks, so create is all it needs.
 */
package app.checkout.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import kotlinx.android.extensions.LayoutContainer

class TaltaZoHeaderViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {
    companion object Factory {
        fun create(parent: ViewGroup): TaltaZoHeaderViewHolder {
            // attachToRoot is false because the RecyclerView adds the header view itself.
            val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            return TaltaZoHeaderViewHolder(view)
        }

        @get:LayoutRes
        val layoutRes: Int
            get() = R.layout.viewholder_auto_refill_header
    }
}
