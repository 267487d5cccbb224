/*
 * Fills one insurance card row: the plan name is title-cased and each pharmacy identifier is
 * inserted into its labelled format string.
 */
package com.lanrono.blinkandroid.reverie.insuranceinfo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.address.Locales
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.common.Insurance
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.viewholder_insurance.view.*

class InsuranceInfoViewHolder(override val containerView: View) : RecyclerView.ViewHolder(
    containerView
), LayoutContainer {

    // Templates are read once per holder and reused on every bind as RecyclerView recycles the
    // holder.
    private var binText: String = containerView.context.getString(R.string.insurance_info_bin)
    private var rxGrpText: String = containerView.context.getString(R.string.insurance_info_rx_grp)
    private var pcnText: String = containerView.context.getString(R.string.insurance_info_pcn)
    private var memberIdText: String = containerView.context.getString(R.string.insurance_info_member_id)

    fun bind(insurance: Insurance) {
        // The US locale keeps case mapping the same whatever the device language; for example "
        // GOLD PLAN" becomes "  gold plan", then "gold plan", then "Gold plan". A null planName
        // leaves the text null.
        containerView.plan.text = insurance.planName?.lowercase(Locales.usLocale)?.trim()
            ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locales.usLocale) else it.toString() }
        containerView.bin.text = String.format(binText, insurance.rxBin)
        containerView.rx_grp.text = String.format(rxGrpText, insurance.rxGroup)
        containerView.pcn.text = String.format(pcnText, insurance.rxPcn)
        containerView.member_id.text = String.format(memberIdText, insurance.memberId)
    }
}
