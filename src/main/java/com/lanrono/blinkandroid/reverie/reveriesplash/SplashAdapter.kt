/*
 * Shows a fixed list of SplashDetail items in a RecyclerView, with every row built from one
 * layout.
 */
package com.lanrono.blinkandroid.reverie.reveriesplash

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.core.reverie.prescriptions.SplashDetail

class SplashAdapter(val details: List<SplashDetail>) :
    RecyclerView.Adapter<SplashDetailViewHolder>() {

    override fun getItemCount(): Int {
        return details.size
    }

    override fun onBindViewHolder(holder: SplashDetailViewHolder, position: Int) {
        holder.bind(details[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): SplashDetailViewHolder {
        // The view type is ignored because every row uses the same holder and layout.
        return SplashDetailViewHolder.getInstance(parent.context, parent)
    }

}
