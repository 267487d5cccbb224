/*
 * Inflates a fixed spacer row for the order summary list. It carries no data and has no bind step,
 * so callers only need create.
 */
package app.checkout.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import kotlinx.android.extensions.LayoutContainer

class SummarySpacerViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    companion object {
        @LayoutRes
        fun getLayoutId() = R.layout.viewholder_summary_spacer

        fun create(parent: ViewGroup): SummarySpacerViewHolder {
            // attachToParent is false since RecyclerView attaches the row itself when it lays it
            // out.
            val view = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
            return SummarySpacerViewHolder(view)
        }
    }
}
