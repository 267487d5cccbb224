/*
 * Feeds a fixed list of MFA divider, header and method entries into a RecyclerView. Each entry's
 * kind picks a layout resource id, which doubles as the view type, so getItemViewType,
 * onCreateViewHolder and onBindViewHolder agree through the holders' getLayoutRes. The list is
 * only read here and no change notifications are sent.
 */
package com.lanrono.blinkandroid.shared.mfa.method

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mfa.MfaHeaders
import mfa.MfaHeaders.MfaDivider
import mfa.MfaHeaders.MfaHeaderItem
import mfa.MfaHeaders.MfaItem

class MfaMethodAdapter(private val items: List<MfaHeaders>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * Returns a layout id rather than a small index; distinct layouts have distinct ids, so two
     * row kinds cannot share a view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            MfaDivider -> MfaDividerViewHolder.getLayoutRes()
            is MfaHeaderItem -> MfaHeaderViewHolder.getLayoutRes()
            is MfaItem -> MfaItemViewHolder.getLayoutRes()
        }
    }

    /**
     * The casts hold only because the holder was created for this position's view type; divider
     * rows carry no data to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            MfaDivider -> Unit
            is MfaHeaderItem -> (holder as MfaHeaderViewHolder).bind(item)
            is MfaItem -> (holder as MfaItemViewHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type that getItemViewType never returns ends in IllegalStateException.
        return when (viewType) {
            MfaDividerViewHolder.getLayoutRes() -> MfaDividerViewHolder.create(parent)
            MfaHeaderViewHolder.getLayoutRes() -> MfaHeaderViewHolder.create(parent)
            MfaItemViewHolder.getLayoutRes() -> MfaItemViewHolder.create(parent)
            else -> throw IllegalStateException("Unsupported view holder for MfaMethodAdapter")
        }
    }
}
