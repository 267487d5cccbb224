package com.lanrono.blinkandroid.ui.cart;

/**
 * Lets order pages step back to earlier checkout screens.
 */
public interface OrderPageController {

    /**
     * Go back to the previous Address Activity
     */
    void goBackToAddressPage();

    /**
     * Go back to the previous Patient Info Fragment
     */
    void goBackToPatientInfoPage();

}
