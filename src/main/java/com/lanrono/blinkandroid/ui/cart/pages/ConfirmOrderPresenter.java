package com.lanrono.blinkandroid.ui.cart.pages;

/**
 * What the confirm order page's rows ask of the page's presenter: the saved card they show, and
 * the taps and choices they hand on.
 */
public interface ConfirmOrderPresenter {
    String getCardLastFour();

    String getCardBrand();

    void onPaymentMethodClicked();

    void onDeliveryAddressClicked();

    void onCouponRowClicked();

    void onReimbursementConsentChanged(boolean consent);

    void displayPatientInfoPages();
}
