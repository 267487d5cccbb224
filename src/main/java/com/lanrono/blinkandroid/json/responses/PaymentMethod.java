/*
 * A stored card with its id, brand, last four digits and expiry.
 */
package com.lanrono.blinkandroid.json.responses;

import com.squareup.moshi.Json;

public class PaymentMethod {
    public String id;
    public String brand;
    public String last4;
    public String exp_year;
    public String exp_month;
    /**
     * Maps the JSON key "default", which is a Java keyword, onto this field.
     */
    @Json(name = "default")
    public boolean default_payment;
}
