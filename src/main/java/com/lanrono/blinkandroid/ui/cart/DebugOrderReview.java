package com.lanrono.blinkandroid.ui.cart;

import com.lanrono.blinkandroid.debug.DebugData;
import com.lanrono.blinkandroid.managers.CartManager;
import com.lanrono.blinkandroid.util.ConverterUtils;

/**
 * The debug flag "debug_order_review" opens the confirm page at once; the cart gets the debug
 * super saver pharmacy so that the page has one to show.
 */
final class DebugOrderReview {

    private DebugOrderReview() {
    }

    static void prepareCart(CartManager cartManager) {
        cartManager.setCartPharmacy(ConverterUtils.convertPharmacy(DebugData.getSuperSaverPharmacy()));
    }
}
