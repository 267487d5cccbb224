/*
 * Binds one address to an inflated suggestion row, as multi-line formatted text with a selected
 * flag, and forwards clicks on the row to the listener its adapter supplies.
 */
package com.lanrono.blinkandroid.shared.addresscapture

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.address.Address2
import app.databinding.AddressSuggestionBinding
import app.util3.AddressFormatter

class AddressViewHolder(
  private val binding: AddressSuggestionBinding,
  private val listener: (Address2) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

  companion object {
    fun create(parent: ViewGroup, listener: (Address2) -> Unit): AddressViewHolder {
      return AddressViewHolder(
        AddressSuggestionBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        ), listener
      )
    }
  }

  private lateinit var address: Address2

  init {
    // Registered once per holder; it reads the address set by the latest bind, so a recycled row
    // reports its current address.
    itemView.setOnClickListener { listener(address) }
  }

  fun bind(address: Address2, isSelected: Boolean) {
    this.address = address
    binding.address = AddressFormatter.formatMultiLine(address)
    binding.setSelected(isSelected)
    binding.executePendingBindings()
  }
}
