/*
 * Displays the profile row of the order summary and turns a tap anywhere on it into a RetryClick
 * event for the listener passed in by the caller. It has no bind method, so its content comes from
 * the inflated layout alone.
 */
package app.checkout.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryEvent
import kotlinx.android.extensions.LayoutContainer

class SummaryProfileViewHolder(override val containerView: View, listener: (OrderSummaryEvent) -> Unit) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    init {
        // Registered once at construction, so reusing the holder for another position does not add
        // more listeners.
        containerView.setOnClickListener {
            listener(OrderSummaryEvent.RetryClick)
        }
    }

    companion object {
        @LayoutRes
        fun getLayoutId() = R.layout.viewholder_summary_profile

        fun create(parent: ViewGroup, listener: (OrderSummaryEvent) -> Unit): SummaryProfileViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
            return SummaryProfileViewHolder(view, listener)
        }
    }
}
