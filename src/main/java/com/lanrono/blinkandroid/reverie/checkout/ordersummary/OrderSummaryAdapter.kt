/*
 * Shows a checkout order summary as a RecyclerView list of OrderSummaryItem subtypes.
 * getItemViewType maps each item's class to a layout resource id, and that id also serves as the
 * view type. onCreateViewHolder inflates that layout and wraps it in the matching holder.
 * onBindViewHolder then picks a branch by the holder's class and casts the item to the subtype
 * that holder expects. Replacing items redraws the whole list, while markPaymentEntryAsInvalid
 * changes one item in place and refreshes only its row.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummaryAttestationViewHolder
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummaryTaltaZoDisclaimerViewHolder
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummaryTaltaZoViewHolder
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummaryBannerViewHolder
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummaryDeliveryViewHolder
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummaryFulfillmentViewHolder
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummaryHeaderViewHolder
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummaryInfoViewHolder
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummaryMedicationViewHolder
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummaryPatientInfoViewHolder
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummaryPaymentEntryViewHolder
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummaryPaymentViewHolder
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummaryPharmacyViewHolder
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummarySignatureViewHolder
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummarySurveyViewHolder
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummaryTotalViewHolder
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders.OrderSummaryViewHolder

/**
 * The callback is handed to several holders when they are created, so user actions in those rows
 * reach the adapter's creator as OrderSummaryListAction values.
 */
class OrderSummaryAdapter(private val onEventListener: (OrderSummaryListAction) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Layout resource ids double as view types, so the value returned by getItemViewType is the
     * same id that onCreateViewHolder inflates. The values stay distinct because each entry names
     * a different layout.
     */
    companion object {
        const val INFO_ORDER_SUMMARY_ITEM = R.layout.viewholder_order_summary_info
        const val GENERIC_ORDER_SUMMARY_ITEM = R.layout.viewholder_order_summary
        const val HEADER_ORDER_SUMMARY_ITEM = R.layout.viewholder_order_summary_header

        const val MEDICATION_ORDER_SUMMARY_ITEM = R.layout.viewholder_order_summary_medication
        const val TOTAL_PRICE_ORDER_SUMMARY_ITEM = R.layout.viewholder_order_summary_total_price

        const val PAYMENT_ORDER_SUMMARY_ITEM = R.layout.viewholder_order_summary_payment
        const val PAYMENT_ENTRY_ORDER_SUMMARY_ITEM = R.layout.viewholder_order_summary_payment_entry

        const val ADDRESS_INFO_ORDER_SUMMARY_ITEM = R.layout.viewholder_order_summary_address_info
        const val PHARMACY_INFO_ORDER_SUMMARY_ITEM = R.layout.viewholder_order_summary_pharmacy_info
        const val PATIENT_INFO_ORDER_SUMMARY_ITEM = R.layout.viewholder_order_summary_patient_info
        const val FULFILLMENT_METHOD_ORDER_SUMMARY_ITEM = R.layout.viewholder_order_summary_fulfillment
        const val BANNER_ORDER_SUMMARY_ITEM = R.layout.viewholder_order_summary_banner

        const val AUTO_REFILL_HEADER_ITEM = R.layout.viewholder_order_summary_auto_refill_header
        const val AUTO_REFILL_ITEM = R.layout.viewholder_order_summary_auto_refill
        const val AUTO_REFILL_DISCLAIMER_ITEM = R.layout.viewholder_order_summary_auto_refill_disclaimer

        const val ATTESTATION_SUMMARY_ITEM = R.layout.viewholder_attestion_summary
        const val SIGNATURE_ORDER_SUMMARY_ITEM = R.layout.viewholder_order_summary_signature
        const val SURVEY_SECTION_ITEM = R.layout.viewholder_order_summary_survey
    }

    /**
     * Assigning a new list calls notifyDataSetChanged, which rebinds every visible row without
     * item animations. The list is read-only, so the only way to change it is to assign a new
     * list, apart from mutating an item in place as markPaymentEntryAsInvalid does.
     */
    var items = listOf<OrderSummaryItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int {
        // getOrNull returns null for a position outside the list. Null and any subtype not listed
        // here fall to the else branch and the generic layout. For example, an OrderItem yields
        // MEDICATION_ORDER_SUMMARY_ITEM, so its row is inflated from the medication layout.
        return when(items.getOrNull(position)) {
            is OrderSummaryItem.OrderItem -> MEDICATION_ORDER_SUMMARY_ITEM
            is OrderSummaryItem.HeaderItem -> HEADER_ORDER_SUMMARY_ITEM
            is OrderSummaryItem.TotalSectionItem -> TOTAL_PRICE_ORDER_SUMMARY_ITEM
            is OrderSummaryItem.PatientInfoItem -> PATIENT_INFO_ORDER_SUMMARY_ITEM
            is OrderSummaryItem.PharmacyItem -> PHARMACY_INFO_ORDER_SUMMARY_ITEM
            is OrderSummaryItem.DeliveryItem -> ADDRESS_INFO_ORDER_SUMMARY_ITEM
            is OrderSummaryItem.PaymentItem -> PAYMENT_ORDER_SUMMARY_ITEM
            is OrderSummaryItem.PaymentEntryItem -> PAYMENT_ENTRY_ORDER_SUMMARY_ITEM
            is OrderSummaryItem.Banner -> BANNER_ORDER_SUMMARY_ITEM
            is OrderSummaryItem.AttestationItem -> ATTESTATION_SUMMARY_ITEM
            is OrderSummaryItem.SignatureItem -> SIGNATURE_ORDER_SUMMARY_ITEM
            is OrderSummaryItem.InfoItem -> INFO_ORDER_SUMMARY_ITEM
            is OrderSummaryItem.FulfillmentTypeItem -> FULFILLMENT_METHOD_ORDER_SUMMARY_ITEM
            is OrderSummaryItem.TaltaZoHeader -> AUTO_REFILL_HEADER_ITEM
            is OrderSummaryItem.TaltaZoItem -> AUTO_REFILL_ITEM
            is OrderSummaryItem.TaltaZoDisclaimer -> AUTO_REFILL_DISCLAIMER_ITEM
            is OrderSummaryItem.SurveyItem -> SURVEY_SECTION_ITEM
            else -> GENERIC_ORDER_SUMMARY_ITEM
        }
    }

    /**
     * Sets hadError on the first PaymentEntryItem and redraws only its row, and does nothing when
     * the list has none. The flag lives on the item object itself, not in the adapter.
     */
    fun markPaymentEntryAsInvalid() {
        // The type filter followed by a safe cast yields the entry or null, and only the first
        // entry is touched when several exist.
        val paymentEntry = items.firstOrNull { it is OrderSummaryItem.PaymentEntryItem } as? OrderSummaryItem.PaymentEntryItem
        paymentEntry?.let {
            it.hadError = true
            // The position is looked up after the flag is set, so notifyItemChanged rebinds that
            // row through onBindViewHolder and the holder sees hadError as true.
            notifyItemChanged(items.indexOf(it))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Chooses the branch by the holder's runtime class rather than by the view type, then casts
     * the item to the matching subtype. The cast holds because the holder was built for that
     * item's view type. For example, a PaymentItem at position 3 gets PAYMENT_ORDER_SUMMARY_ITEM
     * and an OrderSummaryPaymentViewHolder, and so lands in the PaymentItem branch. Positions
     * outside the list are skipped.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items.getOrNull(position)?.let {
            when {
                holder is OrderSummaryBannerViewHolder -> holder.bind(it as OrderSummaryItem.Banner)
                holder is OrderSummaryPaymentEntryViewHolder -> holder.bind(it as OrderSummaryItem.PaymentEntryItem)
                holder is OrderSummaryPaymentViewHolder -> holder.bind(it as OrderSummaryItem.PaymentItem)
                holder is OrderSummaryHeaderViewHolder -> holder.bind(it as OrderSummaryItem.HeaderItem)
                holder is OrderSummaryMedicationViewHolder -> holder.bind(it as OrderSummaryItem.OrderItem)
                holder is OrderSummaryTotalViewHolder -> holder.bind(it as OrderSummaryItem.TotalSectionItem)
                holder is OrderSummaryDeliveryViewHolder -> holder.bind(it as OrderSummaryItem.DeliveryItem)
                holder is OrderSummaryPharmacyViewHolder -> holder.bind(it as OrderSummaryItem.PharmacyItem)
                holder is OrderSummaryAttestationViewHolder -> holder.bind(it as OrderSummaryItem.AttestationItem)
                holder is OrderSummarySignatureViewHolder -> holder.bind(it as OrderSummaryItem.SignatureItem)
                holder is OrderSummaryInfoViewHolder -> holder.bind(it as OrderSummaryItem.InfoItem)
                holder is OrderSummaryFulfillmentViewHolder -> holder.bind(it as OrderSummaryItem.FulfillmentTypeItem)
                holder is OrderSummaryTaltaZoViewHolder -> holder.bind(it as OrderSummaryItem.TaltaZoItem)
                holder is OrderSummarySurveyViewHolder -> holder.bind(it as OrderSummaryItem.SurveyItem)
                holder is OrderSummaryTaltaZoDisclaimerViewHolder -> holder.bind(it as OrderSummaryItem.TaltaZoDisclaimer)
            }
        }
    }

    /**
     * Inflates the view type directly as a layout id. Passing false means parent supplies the
     * layout params but the view is not attached, which RecyclerView does itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)
        // Holders built with onEventListener can send actions back to the adapter's creator, while
        // the others only display data. Any view type without a case here gets the base
        // OrderSummaryViewHolder wrapping the inflated layout.
        return when(viewType) {
            INFO_ORDER_SUMMARY_ITEM -> OrderSummaryInfoViewHolder(itemView)
            HEADER_ORDER_SUMMARY_ITEM -> OrderSummaryHeaderViewHolder(itemView)
            TOTAL_PRICE_ORDER_SUMMARY_ITEM -> OrderSummaryTotalViewHolder(itemView)
            MEDICATION_ORDER_SUMMARY_ITEM -> OrderSummaryMedicationViewHolder(itemView)
            PATIENT_INFO_ORDER_SUMMARY_ITEM -> OrderSummaryPatientInfoViewHolder(itemView, onEventListener)
            PHARMACY_INFO_ORDER_SUMMARY_ITEM -> OrderSummaryPharmacyViewHolder(itemView)
            ADDRESS_INFO_ORDER_SUMMARY_ITEM -> OrderSummaryDeliveryViewHolder(itemView, onEventListener)
            PAYMENT_ENTRY_ORDER_SUMMARY_ITEM -> OrderSummaryPaymentEntryViewHolder(itemView, onEventListener)
            PAYMENT_ORDER_SUMMARY_ITEM -> OrderSummaryPaymentViewHolder(itemView, onEventListener)
            BANNER_ORDER_SUMMARY_ITEM -> OrderSummaryBannerViewHolder(itemView)
            ATTESTATION_SUMMARY_ITEM -> OrderSummaryAttestationViewHolder(itemView, onEventListener)
            SIGNATURE_ORDER_SUMMARY_ITEM -> OrderSummarySignatureViewHolder(itemView, onEventListener)
            FULFILLMENT_METHOD_ORDER_SUMMARY_ITEM -> OrderSummaryFulfillmentViewHolder(itemView, onEventListener)
            AUTO_REFILL_ITEM -> OrderSummaryTaltaZoViewHolder(itemView, onEventListener)
            AUTO_REFILL_DISCLAIMER_ITEM -> OrderSummaryTaltaZoDisclaimerViewHolder(itemView)
            SURVEY_SECTION_ITEM -> OrderSummarySurveyViewHolder(itemView, onEventListener)
            else -> OrderSummaryViewHolder(itemView)
        }
    }
}
