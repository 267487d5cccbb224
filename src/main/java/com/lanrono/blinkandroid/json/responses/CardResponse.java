/*
 * A card record holding id, CVC check, brand, country, expiry and last four digits as strings.
 */
package com.lanrono.blinkandroid.json.responses;

public class CardResponse {
    public String id;
    public String cvc_check;
    public String brand;
    public String country;
    public String exp_month;
    public String exp_year;
    public String last4;
}
