/*
 * Shows one MedInfoItem as a collapsible row and reports to the listener which section the user
 * views. bind stores the heading text, fills the body, shows or hides the disclaimer and link
 * views, then applies the expanded state. The listener gets the heading when a row is bound
 * expanded or when the container reports a change while expanded. It gets the string "eventLink"
 * when the link is tapped. Rows are built through Factory.invoke.
 */
package app.medinfo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.setGone
import app.util.setVisible
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.widgets.expandablecontainerview.ExpandableContainerView

class MedInfoViewHolder(
    val containerView: View,
    val listener: (String) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    /**
     * Set by bind; being lateinit, reading it before the first bind throws.
     */
    private lateinit var header: String

    init {
        with(containerView) {
            findViewById<ExpandableContainerView>(R.id.expandable_v_container).setListener {
                // Reports only when the container is now expanded, so collapsing sends nothing.
                if (findViewById<ExpandableContainerView>(R.id.expandable_v_container).isExpanded()) {
                    listener.invoke(header)
                }
            }
        }
    }

    fun bind(section: MedInfoItem, expanded: Boolean) {
        header = containerView.context.getString(section.headlineRes)
        containerView.findViewById<ExpandableContainerView>(R.id.expandable_v_container).setContent(header)

        with(containerView.findViewById<TextView>(R.id.med_item_text_field_txt)) {
            text = section.textBody
        }

        // Rows are recycled, so each optional view is hidden explicitly when the section lacks it;
        // otherwise a disclaimer from an earlier item would stay visible.
        section.disclaimerRes?.let {
            with(containerView.findViewById<TextView>(R.id.disclaimer)) {
                setVisible()
                setText(it)
            }
        } ?: containerView.findViewById<TextView>(R.id.disclaimer)
            .setGone()

        section.linkRes?.let {
            with(containerView.findViewById<TextView>(R.id.disclaimerLink)) {
                setVisible()
                setText(it)
                setOnClickListener(::onDisclaimerClick)
            }
        } ?: containerView.findViewById<TextView>(R.id.disclaimerLink)
            .setGone()

        // The caller owns the expanded state; a row rebound as expanded reports its heading again
        // through the call below.
        containerView.findViewById<ExpandableContainerView>(R.id.expandable_v_container).setExpanded(expanded)
        if (expanded) {
            listener.invoke(header)
        }
    }

    private fun onDisclaimerClick(@Suppress("UNUSED_PARAMETER") view: View) {
        listener.invoke("eventLink")
    }

    companion object Factory {

        private val layoutId: Int
            get() = R.layout.viewholder_med_info

        operator fun invoke(context: Context, root: ViewGroup, listener: (String) -> Unit): MedInfoViewHolder {
            // Not attached to root here; the RecyclerView attaches the row itself.
            val view = LayoutInflater.from(context).inflate(layoutId, root, false)
            return MedInfoViewHolder(view, listener)
        }
    }
}
