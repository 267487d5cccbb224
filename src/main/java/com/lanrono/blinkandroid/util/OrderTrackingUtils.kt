/*
 * Attaches cart and order context to crash reports through CrashUtil, so each call does nothing
 * until CrashUtil has been set up.
 */
package com.lanrono.blinkandroid.util

import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy
import com.lanrono.blinkandroid.models.Cart
import com.lanrono.blinkandroid.models.ClientCartItem

object OrderTrackingUtils {
    @JvmStatic
    fun logCartItemStats(items: List<ClientCartItem>?) {
        // Counts items per price category; for example, two items in one category and one in
        // another give a two-entry map. A null list gives null, which is printed as is.
        val byPriceCategory = items?.groupingBy { it.priceCategory }?.eachCount()
        CrashUtil.logMessage("Adding items to cart: $byPriceCategory / items null? => ${items == null}")
    }

    @JvmStatic
    fun logOrderException(screen: String, e: Throwable) {
        // The screen key is set before the exception is logged, so that report carries it.
        CrashUtil.setString("screen_name", screen)
        CrashUtil.logException(e)
    }

    @JvmStatic
    fun setCartPharmacy(cartPharmacy: V2Pharmacy?) {
        // A missing pharmacy, or one with a null id, is recorded as the text "null".
        CrashUtil.setString("cart_pharmacy", cartPharmacy?.id ?: "null")
    }

    @JvmStatic
    fun logAddToCartSuccess(cart: Cart?) {
        CrashUtil.setBool("add_to_cart_success", cart != null)
    }
}
