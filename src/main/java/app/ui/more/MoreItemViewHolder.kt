/*
 * A RecyclerView row for one menu entry. bind stores the entry's MoreDestination and shows its
 * title plus an optional credit text, and the click listener set up in init reports whichever
 * destination was bound last, so the same holder can be reused across entries without rewiring
 * clicks.
 */
package app.ui.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.setGone
import app.util.setVisible
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.more.MoreDestination
import com.lanrono.blinkandroid.ecomm.more.MoreItem
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.viewholder_more_item.*

class MoreItemViewHolder(
    override val containerView: View,
    clickListener: (MoreDestination) -> Unit
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    // Null until the first bind, so a click before any bind is ignored.
    private var selectedItem: MoreDestination? = null

    init {
        itemView.setOnClickListener {
            selectedItem?.let { clickListener(it) }
        }
    }

    fun bind(item: MoreItem.ListItem) {
        this.selectedItem = item.type
        itemTitle.setText(item.titleRes)

        // When creditValue is null the description is hidden, so a recycled row never keeps an
        // earlier row's credit text.
        item.creditValue?.let {
            description.run {
                setVisible()
                text = it
            }
        } ?: run {
            description.setGone()
        }
    }

    companion object Factory {
        fun create(
            context: Context,
            root: ViewGroup,
            clickListener: (MoreDestination) -> Unit
        ): MoreItemViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.viewholder_more_item, root, false)
            return MoreItemViewHolder(view, clickListener)
        }
    }
}
