package com.lanrono.blinkandroid.ui.cart;

/**
 * What the confirm order page asks of the order wizard: an edit of the patient profile, of the
 * delivery address or of the pickup pharmacy, after which the wizard returns to the confirm page.
 */
public interface OrderNavigator {

    void editPatientProfile();

    void editDeliveryAddress();

    void editPharmacy();
}
