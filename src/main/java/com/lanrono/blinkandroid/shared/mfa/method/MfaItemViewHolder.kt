/*
 * Shows one MFA method row. The adapter makes it through create, which inflates the item layout
 * and wraps its data binding. It then calls bind for each method it shows.
 */
package com.lanrono.blinkandroid.shared.mfa.method

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MfaItemBinding
import com.lanrono.blinkandroid.R
import mfa.MfaHeaders.MfaItem

class MfaItemViewHolder(private val binding: MfaItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(mfaItem: MfaItem) {
        binding.item = mfaItem
        // Forces the binding to run now rather than on the next frame, so the row is measured and
        // drawn with the current method.
        binding.executePendingBindings()
    }

    companion object {

        @LayoutRes
        fun getLayoutRes(): Int = R.layout.viewholder_mfa_item

        fun create(parent: ViewGroup): MfaItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(getLayoutRes(), parent, false)
            val binding = MfaItemBinding.bind(view)
            return MfaItemViewHolder(binding)
        }
    }
}
