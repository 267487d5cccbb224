package com.lanrono.blinkandroid.models

import com.lanrono.blinkandroid.common.PriceCategory

/**
 * A medication in the cart, as the cart pages and checkout views read it.
 */
interface CartItem {
    val medNameId: String
    val priceCategory: PriceCategory
    val isDrugTelemedEligible: Boolean
}
