/*
 * Callback for a price-option choice: one method gets the chosen price category, provider and cart
 * items, and the other reports a cancel.
 */
package com.lanrono.blinkandroid.ui.cart;

import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.models.CartItem;

import java.util.List;

public interface MiraLorSelectionCallback {

    void onSelectOption(PriceCategory priceCategory, V2Pharmacy provider, List<CartItem> cartItemsToBuy);

    void onCancelSelection();

}
