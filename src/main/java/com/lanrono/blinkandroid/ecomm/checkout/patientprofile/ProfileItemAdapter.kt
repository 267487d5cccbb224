/*
 * RecyclerView adapter over a fixed list of profile rows: each holder is created with the shared
 * listener and bound to the row at its position.
 */
package com.lanrono.blinkandroid.ecomm.checkout.patientprofile

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ProfileItemAdapter(private val items: List<ProfileItemViewModel>, private val listener: ProfileItemListener) :
        RecyclerView.Adapter<ProfileItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileItemViewHolder {
        return ProfileItemViewHolder.create(parent, listener)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ProfileItemViewHolder, position: Int) {
        return holder.bind(items[position])
    }
}
