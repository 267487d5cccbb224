/*
 * CartPage drives its screen through these calls: onFormChanged after every refresh and every
 * consent change, addTextWatcher for each field a row registers, setActivityResult with 231 once
 * an order is placed, and error dialogs when an order or a refill patch fails.
 */
package com.lanrono.blinkandroid.ui.cart.pages;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.lanrono.blinkandroid.util.DialogUtils;
import com.lanrono.blinkandroid.utils.ActionDialogUtils;

/**
 * What the confirm order presenter (CartPage) asks of its page.
 */
public interface OrderPageView {

    void onFormChanged();

    void addTextWatcher(EditText field);

    void showProgress2();

    void hideProgress2();

    void showTranslucentProgress();

    void hideTranslucentProgress();

    void showConfirmDialog(String message, DialogInterface.OnClickListener clickHandler);

    void showErrorDialog(String message, DialogUtils.DialogCallback callback);

    void showActionDialog(String message, ActionDialogUtils.ActionCallback callback);

    void setActivityResult(int resultCode, Intent data);

    void close();

    void openCouponScreen();

    void openPaymentUpdateScreen();

    void setBottomButtonText(String text);

    void launchCardScanner();

    void requestCameraPermission();
}
