/*
 * Feeds a fixed list of pharmacy rows to a RecyclerView, giving each item kind its own holder. The
 * view type chosen in getItemViewType is the row's layout resource id. onCreateViewHolder maps
 * that id back to a holder factory, so the three layout ids must differ.
 */
package com.lanrono.blinkandroid.ecomm.pharmacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PharmacyAdapter(
    private val items: List<PharmacyListItem>,
    private val linkListener: (LinkTarget) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // For example, a MedicationItem yields R.layout.viewholder_pharmacy_medication, which
        // onCreateViewHolder turns into a MedicationViewHolder.
        return when (item) {
            is PharmacyListItem.MedicationHeaderItem -> MedicationHeaderViewHolder.getLayoutRes()
            is PharmacyListItem.MedicationItem -> MedicationViewHolder.getLayoutResId()
            is PharmacyListItem.PharmacyLinkItem -> PharmacyLinkViewHolder.getLayoutResId()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Casts the item by the holder's class. This only holds while getItemViewType and
        // onCreateViewHolder pair each item kind with its own holder; otherwise the cast throws.
        when (holder) {
            is MedicationHeaderViewHolder ->
                holder.bind(items[position] as PharmacyListItem.MedicationHeaderItem)
            is MedicationViewHolder ->
                holder.bind(items[position] as PharmacyListItem.MedicationItem)
            is PharmacyLinkViewHolder ->
                holder.bind(items[position] as PharmacyListItem.PharmacyLinkItem)
            else -> throw IllegalStateException("PharmacyAdapter: Unsupported view holder.")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            MedicationHeaderViewHolder.getLayoutRes() ->
                MedicationHeaderViewHolder.create(parent)
            MedicationViewHolder.getLayoutResId() ->
                MedicationViewHolder.create(parent, linkListener)
            PharmacyLinkViewHolder.getLayoutResId() ->
                PharmacyLinkViewHolder.create(parent, linkListener)
            else -> throw IllegalStateException("PharmacyAdapter: Unsupported view type.")
        }
    }
}
