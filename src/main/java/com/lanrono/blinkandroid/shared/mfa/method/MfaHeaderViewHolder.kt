/*
 * Shows a header row in the MFA method list. create inflates the header layout and wraps its data
 * binding. The adapter then calls bind with each header item it shows at that position.
 */
package com.lanrono.blinkandroid.shared.mfa.method

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewholderMfaHeaderBinding
import com.lanrono.blinkandroid.R
import mfa.MfaHeaders.MfaHeaderItem

class MfaHeaderViewHolder(private val binding: ViewholderMfaHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MfaHeaderItem) {
        binding.item = item
        // Applies the new item right away rather than on the next frame, so a recycled row does
        // not briefly show the previous header.
        binding.executePendingBindings()
    }

    companion object {

        @LayoutRes
        fun getLayoutRes(): Int = R.layout.viewholder_mfa_header

        fun create(parent: ViewGroup): MfaHeaderViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(getLayoutRes(), parent, false)
            val binding = ViewholderMfaHeaderBinding.bind(view)
            return MfaHeaderViewHolder(binding)
        }
    }
}
