/*
 * Shows a list of ReverieViewState rows in a RecyclerView and picks a view holder for each row
 * type. Assigning items diffs the old list against the new one and sends the changes to this
 * adapter. getItemViewType maps each state to a type, onCreateViewHolder maps that type back to a
 * holder, and onBindViewHolder casts the row to the state that holder expects, so these three
 * mappings must stay in step. Every holder that takes callbacks gets the same onEventListener
 * passed at construction.
 */
package com.lanrono.blinkandroid.reverie.jaldero

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.prescriptions.mapping.ReverieViewState

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.jaldero.viewholders.ReverieDisclaimerViewHolder
import com.lanrono.blinkandroid.reverie.jaldero.viewholders.ReverieHeaderViewHolder
import com.lanrono.blinkandroid.reverie.jaldero.viewholders.ReverieMyMedViewHolder
import com.lanrono.blinkandroid.reverie.jaldero.viewholders.ReverieSwitchExpViewHolder
import com.lanrono.blinkandroid.reverie.jaldero.viewholders.ReverieSystemMessageViewHolder

class ReverieJaldeRoAdapter(private val onEventListener: (ReverieListAction) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The setter keeps the previous list so the diff can compare it with the new one, with move
     * detection on. The diff runs on the thread that assigns the list.
     */
    var items: List<ReverieViewState> = mutableListOf()
        set(value) {
            val oldItems = field
            field = value
            DiffUtil.calculateDiff(ReverieListItemDiffUtillCallback(oldItems, value), true)
                .dispatchUpdatesTo(this)
        }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The when is an expression, so it must cover every ReverieViewState case. A new state
        // needs a type here and a holder in onCreateViewHolder.
        return when (items[position]) {
            is ReverieViewState.MyMedState -> ReverieMyMedViewHolder.getType()
            is ReverieViewState.ReverieHeader -> HEADER
            is ReverieViewState.SystemMessageState -> SYSTEM_MESSAGE
            is ReverieViewState.InsuranceDisclaimerViewState -> ReverieDisclaimerViewHolder.getType()
            ReverieViewState.PlaceholderState -> SWITCH_EXP_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when {
            // Each cast holds only because the holder was created for the type that
            // getItemViewType gave this position; a mismatch throws ClassCastException. The
            // switch-experience holder has no branch here and keeps its inflated layout as it is.
            holder is ReverieMyMedViewHolder -> holder.bind(item as ReverieViewState.MyMedState)
            holder is ReverieSystemMessageViewHolder -> holder.bind(item as ReverieViewState.SystemMessageState)
            holder is ReverieHeaderViewHolder -> holder.bind(item as ReverieViewState.ReverieHeader)
            holder is ReverieDisclaimerViewHolder -> holder.bind(item as ReverieViewState.InsuranceDisclaimerViewState)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type doubles as a layout resource id. For HEADER, SWITCH_EXP_TYPE and
        // SYSTEM_MESSAGE, the inflated view is that row's own layout.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when {
            viewType == ReverieMyMedViewHolder.getType() -> ReverieMyMedViewHolder.getInstance(
                parent,
                onEventListener
            )
            viewType == SWITCH_EXP_TYPE -> ReverieSwitchExpViewHolder(view, onEventListener)
            viewType == SYSTEM_MESSAGE -> ReverieSystemMessageViewHolder(view, onEventListener)
            viewType == ReverieDisclaimerViewHolder.getType() -> ReverieDisclaimerViewHolder.getInstance(
                parent
            )
            else -> ReverieHeaderViewHolder(view)
        }
    }

    companion object {
        /**
         * Layout ids serve as view type ids, so these constants never collide with each other.
         */
        private val HEADER = R.layout.item_reverie_header
        private val SWITCH_EXP_TYPE = R.layout.item_reverie_switch_exp
        private val SYSTEM_MESSAGE = R.layout.item_reverie_system_message
    }

}
