/*
 * Shows the insurance disclaimer text from an InsuranceDisclaimerViewState in a RecyclerView row,
 * using an inflated view binding.
 */
package com.lanrono.blinkandroid.reverie.jaldero.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import app.databinding.InsuranceDisclaimerBinding
import app.prescriptions.mapping.ReverieViewState

class ReverieDisclaimerViewHolder(val binding: InsuranceDisclaimerBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(disclaimerItem: ReverieViewState.InsuranceDisclaimerViewState) {
        binding.disclaimer.setText(disclaimerItem.disclaimer)
    }

    companion object {
        fun getInstance(parent: ViewGroup): ReverieDisclaimerViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself; passing
            // parent still lets the layout params resolve.
            return ReverieDisclaimerViewHolder(InsuranceDisclaimerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        fun getType() = R.layout.viewholder_insurance_disclaimer
    }
}
