/*
 * Shows one link row in the medications list and turns a tap into the MedicationAction for that
 * row's link type. create inflates the row, and bind stores the item, sets its text and sets its
 * top margin. The click listener reads whichever item was bound last, so a tap does nothing until
 * bind has run.
 */
package jaldero

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.my_meds.JaldeRoMenuItem as LinkType
import com.lanrono.blinkandroid.ecomm.my_meds.MedicationAction
import com.lanrono.blinkandroid.ecomm.my_meds.MedicationListItem
import kotlinx.android.extensions.LayoutContainer

class MyMedLinkViewHolder(
    override val containerView: View,
    private val eventListener: (MedicationAction) -> Unit
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private var linkItem: MedicationListItem.Link? = null

    /**
     * Read once at construction from the inflated params, or 0 if they carry no margins, so bind
     * can restore it after an item that asked for extra space.
     */
    private val defaultTopMargin: Int =
        (containerView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

    init {
        containerView.setOnClickListener {
            // Before the first bind linkItem is null, so the tap is ignored.
            linkItem?.let { link ->
                eventListener(
                    when (link.linkType) {
                        LinkType.ADD_MEDICATION -> MedicationAction.OpenSearch
                        LinkType.PHARMACIES -> MedicationAction.OpenPharmacySearch
                        LinkType.LEARN_ABOUT_DELIVERY -> MedicationAction.OpenHomeDelivery
                        LinkType.CALL_US -> MedicationAction.CallHelp
                        LinkType.MANAGE_SUBSCRIPTIONS -> MedicationAction.ManageSubscriptions
                    }
                )
            }
        }
    }

    fun bind(linkItem: MedicationListItem.Link) {
        this.linkItem = linkItem

        containerView.findViewById<TextView>(R.id.linkText).setText(linkItem.linkType.textRes)

        // Both branches reassign layoutParams because holders are reused: a row that once got the
        // larger margin would otherwise keep it for the next item bound to it.
        if (linkItem.shouldAddSpace) {
            containerView.layoutParams = (containerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.topMargin = containerView.resources.getDimension(R.dimen.medium_spacing_2).toInt()
            }
        } else {
            (containerView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.topMargin = defaultTopMargin
                containerView.layoutParams = params
            }
        }
    }

    companion object {
        fun create(
            context: Context,
            root: ViewGroup,
            eventListener: (MedicationAction) -> Unit
        ): MyMedLinkViewHolder = MyMedLinkViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_ecomm_my_med_link, root, false), eventListener
        )
    }
}
