/*
 * Records one purchase as read from JSON. It holds the id and timestamps, registration code,
 * amount and price strings, a fractional-capable quantity, the status, the prior-auth fields,
 * several flags, and the medication it covers.
 */
package com.lanrono.blinkandroid.json;

import java.io.Serializable;

public class PurchaseResponse implements Serializable {
    public String id;
    public String created_on;
    public String updated_on;
    public String cancelled_on;
    public String registration_code;
    public String amount;
    public double quantity;
    public String price;
    public String discount_amount;
    public String status;
    public String prior_auth_id;
    public String prior_auth_cancelled_on;
    public boolean raw_claim_id;
    public boolean is_newly_filled;
    public boolean is_newly_purchased;
    public boolean reminder_email_sent;
    public MedicationResponse medication;
}
