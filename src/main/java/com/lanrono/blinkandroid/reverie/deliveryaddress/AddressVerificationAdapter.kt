/*
 * Lists suggested addresses as single-choice rows. A tap on a row hands its position back here,
 * and the adapter sends the matching item to selectionListener. It then records that position and
 * rebinds every row, so only that row shows as checked.
 */
package com.lanrono.blinkandroid.reverie.deliveryaddress

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.address.Address2
import com.lanrono.blinkandroid.R

class AddressVerificationAdapter(
        private val items: List<Address2>,
        private val address2: String? = null,
        val selectionListener: (Address2?) -> Unit
) : RecyclerView.Adapter<AddressVerificationViewHolder>() {
    // Initially null since none are selected
    private var selectedIndex: Int? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: AddressVerificationViewHolder, position: Int) {
        val address = items[position]
        holder.bind(address, address2, selectedIndex == position, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressVerificationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.viewholder_suggested_address, parent, false)

        // Tapping row 2 passes the item at index 2, sets selectedIndex to 2 and redraws all rows;
        // an index past the end of the list passes null instead.
        return AddressVerificationViewHolder(itemView) { position ->
            selectionListener(items.getOrNull(position ?: 0))
            selectedIndex = position
            notifyDataSetChanged()
        }
    }
}
