/*
 * A RecyclerView row that shows a section title taken from a string resource. The Factory inflates
 * the header layout and wraps it, and bind sets the title from each MoreItem.Header.
 */
package app.ui.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.more.MoreItem
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.viewholder_more_header.*

class ListHeaderViewHolder(override val containerView: View) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bind(item: MoreItem.Header) {
        headerTitle.setText(item.titleRes)
    }

    companion object Factory {
        fun create(context: Context, root: ViewGroup): ListHeaderViewHolder {
            // Inflating with attachToRoot false applies the parent's layout params but leaves
            // attaching the row to the RecyclerView.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.viewholder_more_header, root, false)
            return ListHeaderViewHolder(view)
        }
    }
}
