/*
 * Draws one purchase option as a card in a RecyclerView and reports taps on it. bind stores the
 * option, then fills the name, price, info and badge views from its price copy and picks the text
 * colours and card background from its selected and selectable flags. The click listener is set
 * once in init and reads the stored option when the tap happens. A reused holder therefore reports
 * the key of the option it was bound to last.
 */
package com.lanrono.blinkandroid.reverie.pricingoptions

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.prescriptions.PriceCopy
import com.lanrono.blinkandroid.core.reverie.prescriptions.PurchaseOption

class PricingOptionViewHolder(val containerView: View, val itemListener: (String) -> Unit) :
    RecyclerView.ViewHolder(containerView) {

    /**
     * Stays null until the first bind, so a tap on a holder that was never bound does nothing.
     */
    private var option: PurchaseOption? = null

    init {
        containerView.setOnClickListener {
            option?.key?.let { key ->
                if (option?.priceCopy?.isSelectable == true) {
                    itemListener(key)
                }
            }
        }
    }

    /**
     * A missing badge makes the view invisible rather than gone, so the badge keeps its space in
     * the layout.
     */
    private fun setBadge(badge: String?) {
        if (badge != null) {
            ViewUtils.setVisible(containerView.findViewById<TextView>(R.id.itemPricingBadge))
            containerView.findViewById<TextView>(R.id.itemPricingBadge).text = badge
        } else ViewUtils.setInvisible(containerView.findViewById<TextView>(R.id.itemPricingBadge))
    }

    private fun setInfoTextVisibility(visible: Boolean) {
        if (visible) containerView.findViewById<TextView>(R.id.itemPricingInfo).visibility = View.VISIBLE
        else containerView.findViewById<TextView>(R.id.itemPricingInfo).visibility = View.GONE
    }

    /**
     * A null price shows the no-price string resource. A null description leaves the info view's
     * old text from an earlier option, but bind hides that view whenever the description is null
     * or blank.
     */
    private fun setPricingContent(priceCopy: PriceCopy) {
        containerView.findViewById<TextView>(R.id.itemPricingName).text = priceCopy.displayName
        if (priceCopy.displayPrice != null) {
            containerView.findViewById<TextView>(R.id.itemPricingPrice).text = priceCopy.displayPrice
        } else {
            containerView.findViewById<TextView>(R.id.itemPricingPrice).setText(R.string.pricing_options_no_price)
        }

        priceCopy.description?.let {
            containerView.findViewById<TextView>(R.id.itemPricingInfo).text = it
        }
    }

    /**
     * Selected takes priority: a selected card is blue even if it is not selectable. Otherwise it
     * is gray when selectable and light gray when not.
     */
    private fun setPricingOptionSelected(isSelected: Boolean, isSelectable: Boolean) {
        if (isSelected) containerView.setBackgroundResource(R.drawable.background_card_view_blue)
        else {
            if (isSelectable) containerView.setBackgroundResource(R.drawable.background_card_view_gray)
            else containerView.setBackgroundResource(R.drawable.background_card_view_light_gray)
        }
    }

    private fun setTextColors(isEnabled: Boolean) {
        // The colour resource is turned into a colour int using the view's context, so the current
        // theme applies.
        val color = if (isEnabled) R.color.tertiary_v100 else R.color.tertiary_v80
        @ColorInt val colorId: Int = ContextCompat.getColor(containerView.context, color)
        containerView.findViewById<TextView>(R.id.itemPricingName).setTextColor(colorId)
        containerView.findViewById<TextView>(R.id.itemPricingPrice).setTextColor(colorId)
    }

    /**
     * Each call sets every visual part again, because holders are reused for other positions and
     * would otherwise keep the previous option's look.
     */
    fun bind(pricingOption: PurchaseOption, isSelected: Boolean) {
        option = pricingOption
        setPricingContent(pricingOption.priceCopy)
        setInfoTextVisibility(!pricingOption.priceCopy.description.isNullOrBlank())
        setTextColors(pricingOption.priceCopy.isSelectable)
        setBadge(pricingOption.priceCopy.badge)
        setPricingOptionSelected(isSelected, pricingOption.priceCopy.isSelectable)
    }
}
