/*
 * Shows MoreItem entries in a RecyclerView as header, destination-row or logout-footer rows. Each
 * row's layout resource id doubles as its view type, so getItemViewType and onCreateViewHolder
 * must agree on the same three ids. onBindViewHolder then casts the holder by the item's subtype.
 * The two click listeners are handed to the holders when they are created.
 */
package com.lanrono.blinkandroid.ecomm.more

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.more.ListHeaderViewHolder
import app.ui.more.LogoutViewHolder
import app.ui.more.MoreItemViewHolder
import com.lanrono.blinkandroid.R

class MoreAdapter(
  private val itemClickListener: (MoreDestination) -> Unit,
  private val logoutClickListener: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private var items: List<MoreItem> = mutableListOf()

  /**
   * Keeps the passed list reference itself and redraws every row, with no diffing.
   */
  fun setItems(value: List<MoreItem>) {
    items = value
    notifyDataSetChanged()
  }

  override fun getItemCount() = items.size

  /**
   * A Header at position 0 yields R.layout.viewholder_more_header, which onCreateViewHolder maps
   * back to a ListHeaderViewHolder.
   */
  override fun getItemViewType(position: Int): Int {
    val item = items[position]
    return when (item) {
      is MoreItem.Header -> R.layout.viewholder_more_header
      is MoreItem.ListItem -> R.layout.viewholder_more_item
      is MoreItem.Footer -> R.layout.viewholder_more_footer
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (val item = items[position]) {
      is MoreItem.Header -> (holder as ListHeaderViewHolder).bind(item)
      is MoreItem.ListItem -> (holder as MoreItemViewHolder).bind(item)
      is MoreItem.Footer -> (holder as LogoutViewHolder).bind(item)
    }
  }

  /**
   * Any view type other than the three layout ids throws. A new MoreItem subtype needs a matching
   * branch here and in both methods above.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      R.layout.viewholder_more_header -> ListHeaderViewHolder.create(parent.context, parent)
      R.layout.viewholder_more_item -> MoreItemViewHolder.create(parent.context, parent, itemClickListener)
      R.layout.viewholder_more_footer -> LogoutViewHolder.create(parent.context, parent, logoutClickListener)

      else -> throw RuntimeException("Not supported View Type")
    }
  }
}
