/*
 * Renders MedicationListItem rows in a RecyclerView, using each row's layout id as its view type.
 * Every holder event is forwarded to eventListener. Assigning items copies the list and diffs it
 * against the previous one, so only the changed rows are updated. MedicationDiffCallback decides
 * which rows count as the same item.
 */
package com.lanrono.blinkandroid.ecomm.my_meds

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jaldero.EmptyHeaderViewHolder
import jaldero.MyMedLinkViewHolder
import jaldero.MyMedViewHolder
import com.lanrono.blinkandroid.R

class MedicationsAdapter(private val eventListener: (MedicationAction) -> Unit) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var items: List<MedicationListItem> = emptyList()
    set(value) {
      val oldItems = field
      // The copy keeps later changes to the caller's list from drifting away from the diff just
      // dispatched.
      field = value.toList()
      // The diff runs on the calling thread with move detection on, so it costs more on long
      // lists.
      DiffUtil.calculateDiff(MedicationDiffCallback(oldItems, field), true).dispatchUpdatesTo(this)
    }

  override fun getItemCount() = items.size

  override fun getItemViewType(position: Int): Int =
    when (items[position]) {
      is MedicationListItem.Medication -> R.layout.item_ecomm_my_med
      is MedicationListItem.Link -> R.layout.item_ecomm_my_med_link
      is MedicationListItem.EmptyItem -> R.layout.item_ecomm_my_med_empty_header
    }


  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (val item = items[position]) {
      is MedicationListItem.Medication -> (holder as MyMedViewHolder).bind(item)
      is MedicationListItem.Link -> (holder as MyMedLinkViewHolder).bind(item)
      // The empty header has nothing to bind
      MedicationListItem.EmptyItem -> Unit
    }
  }

  /**
   * An unknown view type throws; these three branches must match getItemViewType.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    when (viewType) {
      R.layout.item_ecomm_my_med -> MyMedViewHolder.create(parent.context, parent) {eventListener(it) }
      R.layout.item_ecomm_my_med_link -> MyMedLinkViewHolder.create(parent.context, parent) { eventListener(it) }
      R.layout.item_ecomm_my_med_empty_header -> EmptyHeaderViewHolder.create(parent.context, parent) { eventListener(it) }
      else -> throw RuntimeException("Unsupported view type")
    }
}
