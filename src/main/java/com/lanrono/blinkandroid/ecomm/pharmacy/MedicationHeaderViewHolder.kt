/*
 * Binds the medication count header row by inflating its layout and filling the tooltip with a
 * count-dependent plural string.
 */
package com.lanrono.blinkandroid.ecomm.pharmacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.viewholder_pharmacy_medication_header.*

class MedicationHeaderViewHolder(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bind(item: PharmacyListItem.MedicationHeaderItem) {
        // The count both selects the plural form and fills the format argument, so a count of 1
        // picks the singular form with 1 inserted.
        tooltipText.text = containerView.context.resources.getQuantityString(R.plurals.blink_card_tooltip_purchase, item.medicationCount, item.medicationCount)
    }

    companion object {
        /**
         * The view is inflated with attachToRoot false because RecyclerView attaches item views
         * itself.
         */
        fun create(parent: ViewGroup): MedicationHeaderViewHolder =
            MedicationHeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(getLayoutRes(), parent, false)
            )

        @LayoutRes
        fun getLayoutRes(): Int = R.layout.viewholder_pharmacy_medication_header
    }
}
