/*
 * Inflates the empty-list header row and turns a tap on its button into an OpenSearch action for
 * the supplied listener; create builds the holder from the layout, and the constructor wires the
 * click.
 */
package jaldero

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.my_meds.MedicationAction
import kotlinx.android.extensions.LayoutContainer

class EmptyHeaderViewHolder(
    override val containerView: View,
    private val eventListener: (MedicationAction) -> Unit
) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    init {
        // Wired once at construction: the action carries no item data, so a recycled holder needs
        // no rebinding.
        containerView.findViewById<TextView>(R.id.emptyHeaderButton)
            .setOnClickListener {
                eventListener(MedicationAction.OpenSearch)
            }
    }

    companion object {
        fun create(
            context: Context,
            root: ViewGroup,
            eventListener: (MedicationAction) -> Unit
        ): EmptyHeaderViewHolder = EmptyHeaderViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_ecomm_my_med_empty_header, root, false), eventListener
        )
    }
}
