/*
 * Shows one medication row and reports taps as a detail link. The adapter calls create to inflate
 * and build the holder, then calls bind for each item the holder shows. The click handler is set
 * up once and reads whatever medNameId the latest bind stored.
 */
package com.lanrono.blinkandroid.ecomm.pharmacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R

class MedicationViewHolder(
    val containerView: View,
    linkListener: (LinkTarget) -> Unit
) : RecyclerView.ViewHolder(containerView) {
    private var medNameId: String? = null

    init {
        // Registered once per holder. Because the id is read at click time, a recycled holder
        // reports the item it currently shows.
        containerView.setOnClickListener { dispatchLinkClick(this, linkListener, it) }
    }

    fun bind(item: PharmacyListItem.MedicationItem) {
        containerView.findViewById<TextView>(R.id.medicationName).text = item.medication.name
        containerView.findViewById<TextView>(R.id.medicationDescription).text = item.medication.description
        // Overwritten with null for items that lack an id, so a reused holder stops sending the
        // previous row's id.
        medNameId = item.medication.medNameId
    }

    companion object MedicationViewHolderFactory {
        fun create(parent: ViewGroup, linkListener: (LinkTarget) -> Unit): MedicationViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(getLayoutResId(), parent, false)
            return MedicationViewHolder(view, linkListener)
        }

        fun getLayoutResId(): Int = R.layout.viewholder_pharmacy_medication
    }

    // Clicks are ignored until a medication with a medNameId has been bound.
    private fun dispatchLinkClick(
        holder: MedicationViewHolder,
        linkListener: (LinkTarget) -> Unit,
        view: View
    ) {
        holder.medNameId?.let {
            linkListener(LinkTarget.MedicationDetailTarget(it))
        }
    }
}
