package com.lanrono.blinkandroid.ui.cart.pages;

import android.widget.EditText;

import com.lanrono.blinkandroid.models.CartItem;
import com.stripe.android.model.CardBrand;

/**
 * What the confirm order page's rows ask of the page's presenter: the saved card they show, the
 * card being typed where there is none, and the taps and choices they hand on.
 */
public interface ConfirmOrderPresenter {
    String getCardLastFour();

    String getCardBrand();

    void onPaymentMethodClicked();

    void onDeliveryAddressClicked();

    void onCouponRowClicked();

    void onReimbursementConsentChanged(boolean consent);

    void displayPatientInfoPages();

    void onChooseDifferentPharmacy();

    void showError(int messageRes);

    void onCameraButtonClicked();

    String getCardNumber();

    void setCardNumber(String cardNumber);

    String getCvc();

    void setCvc(String cvc);

    String getExpirationDate();

    void setExpirationDate(String expirationDate);

    boolean isCvcComplete(CardBrand brand, String cvc);

    void registerField(EditText field);

    void onRefillChanged(CartItem item, boolean recurring);
}
