/*
 * Builds the checkout order summary list by turning each OrderSummaryItem into a row of a matching
 * view holder. getItemViewType uses each holder's layout resource id as the view type.
 * RecyclerView hands that id back to onCreateViewHolder, which creates the holder, and
 * onBindViewHolder then fills it from the item at the same position. Holders that raise user
 * actions receive the shared listener, which passes OrderSummaryEvent values to whoever built the
 * adapter. The list is kept as given, and nothing in this class replaces it.
 */
package com.lanrono.blinkandroid.ecomm.checkout.ordersummary

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.checkout.viewholders.TaltaZoHeaderViewHolder
import app.checkout.viewholders.TaltaZoViewHolder
import app.checkout.viewholders.PaymentEntryViewHolder
import app.checkout.viewholders.PaymentViewHolder
import app.checkout.viewholders.PickupPharmacyViewHolder
import app.checkout.viewholders.PromoCodeViewHolder
import app.checkout.viewholders.ReimbursementConsentViewHolder
import app.checkout.viewholders.ShippingAddressViewHolder
import app.checkout.viewholders.SummaryHeaderViewHolder
import app.checkout.viewholders.SummaryMedicationViewHolder
import app.checkout.viewholders.SummaryMessageViewHolder
import app.checkout.viewholders.SummaryProfileViewHolder
import app.checkout.viewholders.SummarySpacerViewHolder
import app.checkout.viewholders.SummaryTosPrivacyViewHolder
import app.checkout.viewholders.SummaryTotalViewHolder

/**
 * items sets both the row count and the row order. listener is the only way clicks and card
 * changes leave the list.
 */
class OrderSummaryAdapter(
    private val items: List<OrderSummaryItem>,
    private val listener: (OrderSummaryEvent) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * An empty list shows no rows, and no holders are created.
     */
    override fun getItemCount(): Int = items.count()

    /**
     * The view type doubles as a layout id, so every item type must map to an id that
     * onCreateViewHolder also lists. For example, a PaymentItem at position 3 yields
     * PaymentViewHolder.layoutRes, which then selects PaymentViewHolder.create, and bind receives
     * items[3].
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is OrderSummaryItem.PaymentEntryItem -> PaymentEntryViewHolder.layoutRes
        is OrderSummaryItem.PaymentItem -> PaymentViewHolder.layoutRes
        is OrderSummaryItem.ShippingAddressItem -> ShippingAddressViewHolder.layoutRes
        is OrderSummaryItem.PickupPharmacy -> PickupPharmacyViewHolder.layoutRes
        is OrderSummaryItem.SummaryTotalItem -> SummaryTotalViewHolder.getLayoutId()
        is OrderSummaryItem.SummaryTosPrivacyItem -> SummaryTosPrivacyViewHolder.getLayoutId()
        is OrderSummaryItem.ReimbursementConsentItem -> ReimbursementConsentViewHolder.layoutRes
        is OrderSummaryItem.SummaryMessageItem -> SummaryMessageViewHolder.getLayoutId()
        is OrderSummaryItem.TaltaZoItem -> TaltaZoViewHolder.layoutRes
        is OrderSummaryItem.SummaryHeaderItem -> app.checkout.viewholders.SummaryHeaderViewHolder.getLayoutId()
        is OrderSummaryItem.SummaryMedicationItem -> app.checkout.viewholders.SummaryMedicationViewHolder.getLayoutId()
        // These items are matched by equality rather than by type test, so each is a single value
        // with no per-row data.
        OrderSummaryItem.SummarySpacerItem -> PromoCodeViewHolder.layoutRes
        OrderSummaryItem.SummaryFooterItem -> SummaryProfileViewHolder.getLayoutId()
        OrderSummaryItem.SummaryEmptyItem -> SummarySpacerViewHolder.getLayoutId()
        OrderSummaryItem.PlaceholderItem -> TaltaZoHeaderViewHolder.layoutRes
    }

    /**
     * Branches are checked in order, so if two holders shared one id, the first one listed would
     * win. An id that appears in no branch throws IllegalStateException through error. Only
     * holders that emit events are given the listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            PaymentEntryViewHolder.layoutRes -> PaymentEntryViewHolder.create(
                parent,
                listener
            )
            PaymentViewHolder.layoutRes -> PaymentViewHolder.create(parent, listener)
            ShippingAddressViewHolder.layoutRes -> ShippingAddressViewHolder.create(
                parent,
                listener
            )
            PickupPharmacyViewHolder.layoutRes -> PickupPharmacyViewHolder.create(
                parent,
                listener
            )
            SummaryTotalViewHolder.getLayoutId() -> SummaryTotalViewHolder.create(parent)
            SummaryTosPrivacyViewHolder.getLayoutId() -> SummaryTosPrivacyViewHolder.create(
                parent,
                listener
            )
            ReimbursementConsentViewHolder.layoutRes -> ReimbursementConsentViewHolder.create(
                parent
            )
            SummaryMessageViewHolder.getLayoutId() -> SummaryMessageViewHolder.create(parent)
            TaltaZoViewHolder.layoutRes -> TaltaZoViewHolder.create(parent)
            app.checkout.viewholders.SummaryHeaderViewHolder.getLayoutId() -> app.checkout.viewholders.SummaryHeaderViewHolder.create(
                parent
            )
            app.checkout.viewholders.SummaryMedicationViewHolder.getLayoutId() -> app.checkout.viewholders.SummaryMedicationViewHolder.create(
                parent
            )
            PromoCodeViewHolder.layoutRes -> PromoCodeViewHolder.create(
                parent,
                listener
            )
            SummaryProfileViewHolder.getLayoutId() -> SummaryProfileViewHolder.create(parent, listener)
            SummarySpacerViewHolder.getLayoutId() -> SummarySpacerViewHolder.create(parent)
            TaltaZoHeaderViewHolder.layoutRes -> TaltaZoHeaderViewHolder.create(
                parent
            )
            else -> error("Unsupported view type")
        }

    /**
     * Each cast assumes the holder was created for this position's view type. A holder paired with
     * an item of another type would throw ClassCastException. Because this when is a statement, a
     * holder with no branch here falls through silently and keeps its created state without a bind
     * call.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PaymentEntryViewHolder -> holder.bind(items[position] as OrderSummaryItem.PaymentEntryItem)
            is PaymentViewHolder -> holder.bind(items[position] as OrderSummaryItem.PaymentItem)
            is ShippingAddressViewHolder -> holder.bind(items[position] as OrderSummaryItem.ShippingAddressItem)
            is PickupPharmacyViewHolder -> holder.bind(items[position] as OrderSummaryItem.PickupPharmacy)
            is SummaryTotalViewHolder -> holder.bind(items[position] as OrderSummaryItem.SummaryTotalItem)
            is SummaryTosPrivacyViewHolder -> holder.bind(items[position] as OrderSummaryItem.SummaryTosPrivacyItem)
            is ReimbursementConsentViewHolder -> holder.bind(items[position] as OrderSummaryItem.ReimbursementConsentItem)
            is SummaryMessageViewHolder -> holder.bind(items[position] as OrderSummaryItem.SummaryMessageItem)
            is TaltaZoViewHolder -> holder.bind(items[position] as OrderSummaryItem.TaltaZoItem)
            is SummaryHeaderViewHolder -> holder.bind(items[position] as OrderSummaryItem.SummaryHeaderItem)
            is SummaryMedicationViewHolder -> holder.bind(items[position] as OrderSummaryItem.SummaryMedicationItem)
        }
    }
}
