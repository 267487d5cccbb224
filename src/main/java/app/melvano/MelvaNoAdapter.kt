/*
 * Feeds a RecyclerView a mixed list of MelvaNoItem rows and picks a step or statement holder for
 * each one. The view type from getItemViewType decides which holder onCreateViewHolder builds, and
 * onBindViewHolder relies on that match when it casts.
 */
package app.melvano

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MelvaNoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var items = listOf<MelvaNoItem>()
    set(value) {
      field = value
      // Every reassignment redraws the whole list, because the old and new items are never
      // compared.
      notifyDataSetChanged()
    }

  // The layout resource of each view holder doubles as its view type.
  override fun getItemViewType(position: Int): Int = if (items[position] is MelvaNoItem.Step) {
    StepViewHolder.layoutRes
  } else {
    StatementViewHolder.layoutRes
  }

  override fun getItemCount(): Int = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    when (viewType) {
      StepViewHolder.layoutRes -> StepViewHolder.create(parent.context, parent)
      StatementViewHolder.layoutRes -> StatementViewHolder.create(parent.context, parent)
      else -> throw RuntimeException("Not supported View Type")
    }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast assumes the holder was built for this position's view type: a Step always maps to
    // StepViewHolder's layout and any other item to StatementViewHolder's.
    when (val item = items[position]) {
      is MelvaNoItem.Step -> (holder as StepViewHolder).bindStep(item)
      is MelvaNoItem.Statement -> (holder as StatementViewHolder).bindStatement(item)
    }
  }
}
