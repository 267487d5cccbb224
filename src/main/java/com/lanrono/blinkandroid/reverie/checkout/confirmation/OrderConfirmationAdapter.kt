/*
 * Each row's view type is its layout resource id. getItemViewType picks the layout from the item's
 * class, and onCreateViewHolder inflates that layout and picks the holder by the same id.
 * onBindViewHolder then chooses by item class again and casts the holder. The banner, the capture
 * row and any unlisted item get the plain summary holder, and bindBanner fills the banner straight
 * from its item view.
 */
package com.lanrono.blinkandroid.reverie.checkout.confirmation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.ext2.formatCurrency
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryItem
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummaryDeliveryViewHolder
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummaryFulfillmentViewHolder
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummaryHeaderViewHolder
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummaryMedicationViewHolder
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummaryPaymentViewHolder
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummaryPharmacyViewHolder
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummaryTotalViewHolder
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummaryViewHolder

/**
 * The placed order, read-only: the order summary's rows are built without a listener, so they
 * open nothing; the exit row runs [onExit].
 */
class OrderConfirmationAdapter(
    private val items: List<OrderSummaryItem>,
    private val onExit: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * The branches are checked in order, so the banner and the two single-object rows match before
     * the summary types. Anything else falls back to the plain summary layout.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is OrderSummaryItem.ConfirmationBanner -> R.layout.viewholder_order_confirmation_banner
        // These two are single objects compared by equality, not by type.
        OrderSummaryItem.AuthNCaptureItem -> R.layout.viewholder_order_confirmation_capture
        OrderSummaryItem.ExitCheckoutItem -> R.layout.viewholder_order_confirmation_exit
        is OrderSummaryItem.HeaderItem -> R.layout.viewholder_order_summary_header
        is OrderSummaryItem.OrderItem -> R.layout.viewholder_order_summary_medication
        is OrderSummaryItem.TotalSectionItem -> R.layout.viewholder_order_summary_total_price
        is OrderSummaryItem.PharmacyItem -> R.layout.viewholder_order_summary_pharmacy_info
        is OrderSummaryItem.DeliveryItem -> R.layout.viewholder_order_summary_address_info
        is OrderSummaryItem.FulfillmentTypeItem -> R.layout.viewholder_order_summary_fulfillment
        is OrderSummaryItem.PaymentItem -> R.layout.viewholder_order_summary_payment
        else -> R.layout.viewholder_order_summary
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated against the parent to get its layout params but is not attached,
        // since RecyclerView attaches it.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            // The exit holder gets onExit when it is created, so the callback is fixed for that
            // holder rather than set at each bind.
            R.layout.viewholder_order_confirmation_exit -> OrderSummaryExitViewHolder(view, onExit)
            R.layout.viewholder_order_summary_header -> OrderSummaryHeaderViewHolder(view)
            R.layout.viewholder_order_summary_medication -> OrderSummaryMedicationViewHolder(view)
            R.layout.viewholder_order_summary_total_price -> OrderSummaryTotalViewHolder(view)
            R.layout.viewholder_order_summary_pharmacy_info -> OrderSummaryPharmacyViewHolder(view)
            R.layout.viewholder_order_summary_address_info -> OrderSummaryDeliveryViewHolder(view, null)
            R.layout.viewholder_order_summary_fulfillment -> OrderSummaryFulfillmentViewHolder(view, null)
            R.layout.viewholder_order_summary_payment -> OrderSummaryPaymentViewHolder(view, null)
            else -> OrderSummaryViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds because the holder was chosen from the same item's view type. A new item
        // class needs matching branches in all three methods, or the cast fails.
        when (val item = items[position]) {
            is OrderSummaryItem.ConfirmationBanner -> bindBanner(holder.itemView, item)
            is OrderSummaryItem.HeaderItem -> (holder as OrderSummaryHeaderViewHolder).bind(item)
            is OrderSummaryItem.OrderItem -> (holder as OrderSummaryMedicationViewHolder).bind(item)
            is OrderSummaryItem.TotalSectionItem -> (holder as OrderSummaryTotalViewHolder).bind(item)
            is OrderSummaryItem.PharmacyItem -> (holder as OrderSummaryPharmacyViewHolder).bind(item)
            is OrderSummaryItem.DeliveryItem -> (holder as OrderSummaryDeliveryViewHolder).bind(item)
            is OrderSummaryItem.FulfillmentTypeItem -> (holder as OrderSummaryFulfillmentViewHolder).bind(item)
            is OrderSummaryItem.PaymentItem -> (holder as OrderSummaryPaymentViewHolder).bind(item)
            else -> {
            }
        }
    }

    /** The medications ordered, the pharmacy that fills them and what the order saves. */
    private fun bindBanner(view: View, item: OrderSummaryItem.ConfirmationBanner) {
        // listOfNotNull drops the missing parts. With names A and B, no pharmacy and savings of 5,
        // the banner reads "A, B" followed by the savings line. takeIf drops savings of 0 or
        // below, while an empty name list still adds an empty line.
        val lines = listOfNotNull(
            item.medNames?.joinToString(", "),
            item.pharmacy?.let { view.context.getString(R.string.order_summary_completion_description, it) },
            item.savings?.takeIf { it > 0 }?.let { view.context.getString(R.string.order_summary_banner_label, it.formatCurrency()) }
        )
        // The lines are joined with newlines; when all three parts are missing, the text is set
        // empty.
        view.findViewById<TextView>(R.id.confirmationText).text = lines.joinToString("\n")
    }
}
