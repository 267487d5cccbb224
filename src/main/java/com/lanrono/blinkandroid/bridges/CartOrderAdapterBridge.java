/*
 * Plain mutable holder for the cart order screen's state, shared by CartOrderActivity and its
 * CartOrderAdapter. It keeps the cart response and saved medications, the entered card details,
 * terms agreement and wallet figures. It has no logic; every field is public and is read or
 * written directly.
 */
package com.lanrono.blinkandroid.bridges;

import android.support.v7.widget.RecyclerView;

import com.lanrono.blinkandroid.activities.medication.CartOrderActivity;
import com.lanrono.blinkandroid.adapters.CartOrderAdapter;
import com.lanrono.blinkandroid.fragments.SavedMedicationShoppingCartFragment;
import com.lanrono.blinkandroid.json.responses.GetMobileCartResponse;

import java.util.ArrayList;

public class CartOrderAdapterBridge extends BaseAdapterBridge {

    public ArrayList<SavedMedicationShoppingCartFragment.AccountMedicationCartItem> accountMedsArray;
    public CartOrderActivity activity;
    public RecyclerView recyclerView;
    public CartOrderAdapter adapter;
    public GetMobileCartResponse mobileCartResponse;
    public String cardType;
    public String lastFour;

    //card section
    public boolean showAgreementsError;
    /**
     * Card inputs start as empty strings rather than null.
     */
    public String cardNumber = "";
    public String expDate = "";
    public String cvc = "";

    //agreements section
    public boolean agreedToTerms = false;

    public String roundDownAmountWithWallet = "";
    public String roundDownAmount = "";

    //wallets
    public boolean useWallet = true;
    public boolean walletIsEmpty = false;

    public String walletContribution;
    public String totalPriceWithWallet;
    public String walletBalance;
    public String totalPrice;


    public CartOrderAdapterBridge(CartOrderActivity activity) {
        this.activity = activity;
    }
}
