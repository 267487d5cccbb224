/*
 * Holds one inflated action row. The click handler is attached once, when the holder is created.
 * It reads the binding's current item at click time, so a recycled holder reports the type of
 * whatever item it is showing now.
 */
package com.lanrono.blinkandroid.reverie.taltazo.manageautorefill

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.databinding.TaltaZoActionViewholderBinding

class TaltaZoActionViewHolder(
    private val binding: TaltaZoActionViewholderBinding,
    listener: (TaltaZoActionType) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // Before the first bind the item is null, and a click does nothing.
        binding.root.setOnClickListener { binding.item?.let { listener(it.type) } }
    }

    companion object {
        fun getInstance(
            parent: ViewGroup,
            listener: (TaltaZoActionType) -> Unit
        ) = TaltaZoActionViewholderBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { TaltaZoActionViewHolder(it, listener) }
    }

    fun bind(actionData: TaltaZoActionData) {
        binding.item = actionData
        // Runs the binding at once, so the row shows the new item before layout rather than on the
        // next frame.
        binding.executePendingBindings()
    }
}
