/*
 * Shows a flat list of MoreItemEnum entries as header, item and footer rows. getItemViewType maps
 * each entry's MoreTypeEnum to a view-type code, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder casts the holder back by the same type. Item rows also get a divider flag
 * and the footer row gets the email; both receive the click callback.
 */
package com.lanrono.blinkandroid.reverie.more

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.lanrono.blinkandroid.R

class MoreAdapter(
  private val items: List<MoreItemEnum>,
  private val email: String?,
  private val clickListener: (MoreItemEnum) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

  /**
   * onCreateViewHolder branches on these codes, so they must stay distinct.
   */
  companion object {
    private const val TYPE_HEADER = 0
    private const val TYPE_ITEM = 1
    private const val TYPE_FOOTER = 2
  }

  override fun getItemCount() = items.size

  /**
   * Any MoreTypeEnum besides HEADER and ITEM is treated as a footer.
   */
  override fun getItemViewType(position: Int) = when {
    items[position].type == MoreTypeEnum.HEADER -> TYPE_HEADER
    items[position].type == MoreTypeEnum.ITEM -> TYPE_ITEM
    else -> TYPE_FOOTER
  }

  // No divider before a header or under an item that shows a description
  private fun showDivider(position: Int): Boolean {
    // The last row has no next row, so only its description decides; with 3 items, position 2
    // skips this check.
    if ((position + 1) < itemCount) {
      if (getItemViewType(position + 1) == TYPE_HEADER) {
        return false
      }
    }
    return items[position].description == null
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // Each cast assumes onCreateViewHolder built the holder for this same type.
    when (items[position].type) {
      MoreTypeEnum.HEADER -> (holder as MoreHeaderViewHolder).bind(items[position])
      MoreTypeEnum.ITEM -> (holder as MoreItemViewHolder).bind(items[position], showDivider(position))
      else -> (holder as MoreFooterViewHolder).bind(items[position], email)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    when (viewType) {
      TYPE_HEADER -> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_more_header, parent, false)
        return MoreHeaderViewHolder(view)
      }
      TYPE_ITEM -> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_more_item, parent, false)
        return MoreItemViewHolder(view, clickListener)
      }
      else -> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_more_footer, parent, false)
        return MoreFooterViewHolder(view, clickListener)
      }
    }
  }
}
