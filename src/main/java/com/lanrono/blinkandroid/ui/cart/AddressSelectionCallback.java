package com.lanrono.blinkandroid.ui.cart;

import com.lanrono.blinkandroid.cvo.network.location.VerifiedAddress;

/**
 * Hears the choice among the verified forms of an address: an address picked, or the choice
 * dropped (written from AddressSelectionDialog and the AddressSelectionView rows it holds).
 */
public interface AddressSelectionCallback {

    void onSelectOption(VerifiedAddress address);

    void onCancelSelection();
}
