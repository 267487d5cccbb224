/*
 * Supplies the divider row for the MFA method list: a view holder with nothing to bind, made by
 * inflating the divider layout and wrapping it in a binding.
 */
package com.lanrono.blinkandroid.shared.mfa.method

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameLayoutBinding
import com.lanrono.blinkandroid.R

class MfaDividerViewHolder(private val binding: FrameLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {

        @LayoutRes
        fun getLayoutRes(): Int = R.layout.viewholder_mfa_divider

        /**
         * Inflates with attachToRoot false so that the RecyclerView attaches the row, not this
         * call.
         */
        fun create(parent: ViewGroup): MfaDividerViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(getLayoutRes(), parent, false)
            val binding = FrameLayoutBinding.bind(view)
            return MfaDividerViewHolder(binding)
        }
    }
}
