/*
 * Binds one suggested-address row: bind sets the text and the radio state, and a tap on the row
 * reports the position stored by the last bind.
 */
package com.lanrono.blinkandroid.reverie.deliveryaddress

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.address.Address2
import app.util3.AddressFormatter
import com.lanrono.blinkandroid.R

class AddressVerificationViewHolder(
        val containerView: View,
        listener: (Int?) -> Unit
) : RecyclerView.ViewHolder(containerView) {
    private var index: Int? = null

    init {
        itemView.setOnClickListener {
            index?.let(listener)
        }
    }

    fun bind(address: Address2, address2: String?, checked: Boolean, index: Int) {
        this.index = index

        // Writes the shared address2 onto the Address2 object itself, so the list item changes in
        // place; a null value clears it.
        address.address2 = address2
        containerView.findViewById<TextView>(R.id.suggestedAddressText).text = AddressFormatter.formatSingleLine(address)
        containerView.findViewById<RadioButton>(R.id.suggestedAddressRadio).isChecked = checked
    }
}
