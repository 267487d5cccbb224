/*
 * A request body carrying a single Stripe card token string.
 */
package com.lanrono.blinkandroid.json.requests;

public class AddStripeTokenRequest {
    public String stripe_card_token;
}
