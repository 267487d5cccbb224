/*
 * Holds one medication tied to an account as read from JSON. It carries the medication details and
 * its purchases, the quantity, the price and discount strings, the wallet amounts, the pinned and
 * selection flags, a user message and autopay data. All prices and amounts are kept as strings.
 */
package com.lanrono.blinkandroid.json;

import com.lanrono.blinkandroid.json.responses.AutoPayResponse;
import com.lanrono.blinkandroid.json.responses.UserMessageResponse;

import java.io.Serializable;
import java.util.List;

public class AccountMedicationResponse implements Serializable {
    public String id;
    public String created_on;
    public String updated_on;

    public MedicationResponse medication;
    public List<PurchaseResponse> purchases;

    public String med_id;
    public String med_name_id;


    public double quantity;
    public String price_string;

    public String price;
    public String original_price;
    public String discount_amount;


    public String estimated_price;
    public String price_with_wallet;
    public String wallet_purchase_amount;

    public boolean pinned;
    /**
     * These are boxed, so each can hold null, while the primitive pinned defaults to false.
     */
    public Boolean should_select_dosage;
    public Boolean should_select_form;
    public Boolean should_select_quantity;

    public UserMessageResponse user_message;

    public AutoPayResponse autopay;
}
