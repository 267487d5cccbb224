/*
 * Pairs each fulfillment list row kind, regular option or pickup, with the layout resource
 * inflated for it.
 */
package com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions

import androidx.annotation.LayoutRes
import com.lanrono.blinkandroid.R

enum class FulfillmentOptionsViewType(@LayoutRes val value: Int) {
    FULFILLMENT_OPTION(R.layout.viewholder_fulfillment_option),
    PICKUP(R.layout.viewholder_fulfillment_option_pickup),
}
