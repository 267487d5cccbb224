/*
 * Shows a fixed link row whose text is a string resource, and passes its LinkTarget to the
 * listener when tapped.
 */
package com.lanrono.blinkandroid.ecomm.pharmacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R

class PharmacyLinkViewHolder(
    val containerView: View,
    private val listener: (LinkTarget) -> Unit
) : RecyclerView.ViewHolder(containerView) {
    /**
     * Set only by bind; a click before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var target: LinkTarget

    init {
        containerView.setOnClickListener { dispatchClick(this, it) }
    }

    fun bind(item: PharmacyListItem.PharmacyLinkItem) {
        // display is a string resource id, so the Int overload of setText resolves it to text.
        containerView.findViewById<TextView>(R.id.pharmacyLinkText).setText(item.display)
        target = item.target
    }

    companion object PharmacyLinkViewHolderFactory {
        fun create(parent: ViewGroup, linkListener: (LinkTarget) -> Unit): PharmacyLinkViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(getLayoutResId(), parent, false)
            return PharmacyLinkViewHolder(view, linkListener)
        }

        fun getLayoutResId(): Int = R.layout.viewholder_pharmacy_link
    }

    private fun dispatchClick(
        holder: PharmacyLinkViewHolder,
        view: View
    ) {
        // Sends the target from the most recent bind.
        holder.listener(holder.target)
    }

}
