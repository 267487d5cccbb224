/*
 * Holds one inflated profile row and forwards its add-button taps and chip close taps to the
 * ProfileItemListener, tagged with the type of the row last bound.
 */
package com.lanrono.blinkandroid.ecomm.checkout.patientprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PatientProfileBinding

class ProfileItemViewHolder(private val binding: PatientProfileBinding, val listener: ProfileItemListener) :
    RecyclerView.ViewHolder(binding.root) {

    companion object ProfileItemViewHolderFactory {
        fun create(parent: ViewGroup, listener: ProfileItemListener) = ProfileItemViewHolder(
            PatientProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener
        )
    }

    /**
     * The type is read at tap time, so after recycling it reports the row currently bound; bind
     * must have run first because patientProfileItem is lateinit.
     */
    private val labelListener = PatientProfileItem {
        listener.onRemoveRequested(patientProfileItem.itemType, it)
    }

    private lateinit var patientProfileItem: ProfileItemViewModel

    init {
        binding.submitButton.setOnClickListener { onAddButtonClicked(it) }
        binding.item = labelListener
    }

    private fun onAddButtonClicked(view: View) {
        listener.onAddRequested(patientProfileItem.itemType)
    }

    fun bind(item: ProfileItemViewModel) {
        binding.viewModel = item
        binding.item = labelListener
        // Stored after the binding is updated so later taps use this row's type.
        this.patientProfileItem = item
    }
}
