/*
 * Binds one RxMedicationItem into a row and forwards its clicks and radio choices to the action
 * listener. The listeners are set once in init and read binding.viewModel at click time, so a
 * recycled row acts on the item bound most recently.
 */
package com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import app.databinding.ViewholderRxConfirmationBinding

class RxConfirmationViewHolder(
    private val binding: ViewholderRxConfirmationBinding,
    listener: RxConfirmationActionListener
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.copayText.setOnClickListener { binding.viewModel?.let { listener.onInfoClicked(it.medId) } }
        binding.confirmButton.setOnClickListener { binding.viewModel?.let { listener.onRemoveClicked(it.itemId) } }
        binding.continueText.setOnClickListener { listener.onSearchPharmacy() }
        // Picking confirmRxNo on a telemed-eligible item reports onRxNoSelected. Afterwards, every
        // choice sets confirmed to true except confirmRxNo, which sets it to false.
        binding.optionsGroup.setOnCheckedChangeListener { _, i ->
            if (i == R.id.confirmRxNo && (binding.viewModel == null
                        || binding.viewModel?.telemedEligible == true)
            ) {
                binding.viewModel?.let { listener.onRxNoSelected(it.medId) }
            }
            binding.viewModel?.confirmed = (i != R.id.confirmRxNo)
        }
    }

    fun bind(medicationItem: RxMedicationItem, processing: Boolean) {
        binding.processing = processing
        binding.viewModel = medicationItem
        // The disclaimer text is built by formatting telemed_disclaimer_1 with the telemed_price
        // string.
        binding.quantityText.text = itemView.context.getString(
            R.string.telemed_disclaimer_1, itemView.context.getString(
                R.string.telemed_price
            )
        )
        // Runs the pending bindings at once rather than on the next frame, so the row shows this
        // item before it is laid out.
        binding.executePendingBindings()
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: RxConfirmationActionListener): RxConfirmationViewHolder {
            return RxConfirmationViewHolder(
                ViewholderRxConfirmationBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                listener
            )
        }
    }
}
