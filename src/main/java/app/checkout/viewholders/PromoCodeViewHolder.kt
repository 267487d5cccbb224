/*
 * Static promo code row inflated from its layout; it has no bind step, and a tap anywhere sends
 * DismissClick to the listener.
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

class PromoCodeViewHolder(
    override val containerView: View,
    listener: (OrderSummaryEvent) -> Unit
) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    /**
     * The constructor listener is kept in a private property so the click handler can reach it
     * after construction.
     */
    private val listener: (OrderSummaryEvent) -> Unit = listener

    init {
        containerView.setOnClickListener(::onItemClick)
    }

    private fun onItemClick(view: View) {
        listener(OrderSummaryEvent.DismissClick)
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: (OrderSummaryEvent) -> Unit): PromoCodeViewHolder {
            // Inflated without attaching, as the RecyclerView adds the row itself.
            val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            return PromoCodeViewHolder(view, listener)
        }

        @get:LayoutRes
        val layoutRes: Int
            get() = R.layout.viewholder_promo_code
    }
}
