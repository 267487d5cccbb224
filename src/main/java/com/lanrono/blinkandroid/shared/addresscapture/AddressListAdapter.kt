/*
 * Shows a fixed list of addresses as RecyclerView rows and keeps a single selected address that is
 * drawn highlighted.
 */
package com.lanrono.blinkandroid.shared.addresscapture

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.address.Address2

class AddressListAdapter(
  private val items: List<Address2>,
  val listener: (Address2) -> Unit,
) : RecyclerView.Adapter<AddressViewHolder>() {

  private var selectedAddress: Address2? = null

  override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
    val address: Address2 = items[position]
    holder.bind(address = address, isSelected = address == selectedAddress)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
    return AddressViewHolder.create(parent) { it ->
      selectedAddress = it
      listener(it)
      // Rebinds every row so the previous selection loses its highlight; any row whose address
      // equals the selection shows as selected.
      this.notifyDataSetChanged()
    }
  }

  override fun getItemCount(): Int {
    return items.size
  }
}
