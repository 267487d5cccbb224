/*
 * The account record returned after an account action. It holds the id and timestamps, a completed
 * flag, an invite code, contact and opt-in fields, demographic fields and an embedded card. It
 * also carries purchase and phantom flags, a disclaimer disposition, and the stored card's brand
 * and last four digits.
 */
package com.lanrono.blinkandroid.json.responses;

import com.lanrono.blinkandroid.json.BlinkCardResponse;

import java.io.Serializable;

public class AccountActionSuccess implements Serializable {
    public String id;
    public String created_on;
    public String updated_on;
    public boolean completed;

    public String invite_code;

    public String email;
    public String mobile_number;
    public boolean sms_opt_in;

    public String zip_code;
    public String state;
    public String timezone;
    public String gender;
    public String first_name;
    public String last_name;
    public String dob;
    public BlinkCardResponse blink_card;
    public boolean med_info_opt_in;
    public boolean can_purchase;
    public boolean is_phantom;

    public String disclaimer_disposition;

    public String stripe_card_brand;
    public String stripe_card_last4;
}
