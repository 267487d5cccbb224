package com.lanrono.blinkandroid.ui.cart;

import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.models.CartItem;

import java.util.List;

/**
 * The outcome of the cart conflict dialog: the way the user chose to get the items, with the
 * pharmacy and the items of that way, or a cancellation.
 */
public interface MiraLorCallback {

    void onOptionSelected(PriceCategory category, V2Pharmacy pharmacy, List<CartItem> items);

    void onSelectionCancelled();
}
