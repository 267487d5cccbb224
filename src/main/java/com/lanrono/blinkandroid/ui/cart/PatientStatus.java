package com.lanrono.blinkandroid.ui.cart;

import com.lanrono.blinkandroid.managers.BlinkAccountManager;
import com.lanrono.blinkandroid.managers.CartManager;

/**
 * What the account and its cart let the order wizard skip.
 */
final class PatientStatus {

    private PatientStatus() {
    }

    /** A pickup cart whose pharmacy is already chosen needs no other step before confirming. */
    static boolean isPickupAllowed() {
        CartManager cartManager = CartManager.getInstance();
        return !cartManager.isDelivery() && cartManager.getSelectedPharmacy() != null;
    }

    static boolean hasCompletedProfile() {
        return BlinkAccountManager.get().hasPatientProfile();
    }
}
