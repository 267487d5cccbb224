/*
 * Shows a list of DetailModel rows of three kinds: header, item and total. Each row kind's holder
 * layoutRes serves as its view type. onCreateViewHolder maps that type back to the matching
 * holder's create, and onBindViewHolder casts the row at the position to the matching subtype.
 * Only item holders get cancelListener.
 */
package app.orderdetail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class OrderDetailAdapter(
    private val items: List<DetailModel>,
    private val cancelListener: (String?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so it must cover every DetailModel subtype for the
        // expression to compile.
        return when (items[position]) {
            is DetailModel.DetailHeader -> DetailHeaderViewHolder.layoutRes
            is DetailModel.DetailItem -> DetailItemViewHolder.layoutRes
            is DetailModel.DetailTotal -> DetailTotalViewHolder.layoutRes
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast succeeds only because the holder was created from the view type that
        // getItemViewType derived from the same position.
        when (holder) {
            is DetailHeaderViewHolder -> holder.bind(items[position] as DetailModel.DetailHeader)
            is DetailItemViewHolder -> holder.bind(items[position] as DetailModel.DetailItem)
            is DetailTotalViewHolder -> holder.bind(items[position] as DetailModel.DetailTotal)
        }
    }

    /**
     * Any viewType outside the three layoutRes values throws IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DetailHeaderViewHolder.layoutRes -> DetailHeaderViewHolder.create(parent)
            DetailItemViewHolder.layoutRes -> DetailItemViewHolder.create(parent, cancelListener)
            DetailTotalViewHolder.layoutRes -> DetailTotalViewHolder.create(parent)
            else -> throw IllegalStateException("Invalid view type")
        }
    }
}
