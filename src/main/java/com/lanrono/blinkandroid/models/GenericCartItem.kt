package com.lanrono.blinkandroid.models

import com.lanrono.blinkandroid.common.PriceCategory

/**
 * What the cart pages read of a medication in the cart, whether the server sent it (CartItem)
 * or the app holds it (ClientCartItem).
 */
interface GenericCartItem {
    val medNameId: String
    val priceCategory: PriceCategory
    val isDrugTelemedEligible: Boolean
}
