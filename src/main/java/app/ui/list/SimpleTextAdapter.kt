/*
 * Shows a fixed list of strings in a RecyclerView and reports a tapped row's string to a listener.
 * The adapter inflates one row layout per view holder and hands the listener to it. Each bind
 * stores the row's string in the holder, so the click handler set up at creation reports whatever
 * the row currently shows.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.viewholder_simple_text.*

typealias SimpleTextListener = (String) -> Unit

class SimpleTextAdapter(
    private val items: List<String>,
    private val listener: SimpleTextListener
) : RecyclerView.Adapter<SimpleTextAdapter.SimpleTextViewHolder>() {

    /**
     * Passing the parent with attachToRoot false lets layout params resolve while RecyclerView
     * adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleTextViewHolder =
        SimpleTextViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.viewholder_simple_text,
                parent,
                false
            ),
            listener
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SimpleTextViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class SimpleTextViewHolder(
        override val containerView: View,
        private val listener: SimpleTextListener
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        /**
         * Stays null until the first bind, so a click before that does nothing.
         */
        private var currentItem: String? = null

        init {
            // Registered once per holder rather than on every bind; recycled rows reuse it and
            // read currentItem at click time.
            containerView.setOnClickListener {
                currentItem?.let { listener(it) }
            }
        }

        fun bind(item: String) {
            currentItem = item
            simpleText.text = item
        }
    }
}
