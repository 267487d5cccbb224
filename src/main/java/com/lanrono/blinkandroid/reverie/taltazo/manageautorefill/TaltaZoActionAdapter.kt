/*
 * Binds a fixed list of actions to rows, and every row gets the same click callback. viewType is
 * ignored, so all rows share one holder type.
 */
package com.lanrono.blinkandroid.reverie.taltazo.manageautorefill

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class TaltaZoActionAdapter(
    private val items: List<TaltaZoActionData>,
    private val listener: (TaltaZoActionType) -> Unit
) :
    RecyclerView.Adapter<TaltaZoActionViewHolder>() {

    override fun getItemCount(): Int = items.count()

    /**
     * Each position maps straight to the list element at that index.
     */
    override fun onBindViewHolder(holder: TaltaZoActionViewHolder, position: Int) =
        holder.bind(items[position])

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = TaltaZoActionViewHolder.getInstance(parent, listener)
}
