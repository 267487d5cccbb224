/*
 * Feeds a fixed list of Insurance records to a RecyclerView: each row inflates the insurance card
 * into an InsuranceInfoViewHolder, and binding hands the holder its record.
 */
package com.lanrono.blinkandroid.reverie.insuranceinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.common.Insurance

class InsuranceInfoAdapter(val items: List<Insurance>): RecyclerView.Adapter<InsuranceInfoViewHolder>() {
    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onBindViewHolder(holder: InsuranceInfoViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsuranceInfoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing parent lets the card's layout params resolve, while false leaves attaching to
        // the RecyclerView itself.
        val insuranceCardView = inflater.inflate(R.layout.viewholder_insurance, parent, false)
        return InsuranceInfoViewHolder(insuranceCardView)
    }
}
