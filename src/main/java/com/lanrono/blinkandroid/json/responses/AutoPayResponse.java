/*
 * Response holding an enrollment flag plus last fill, next payment and estimated next fill date
 * strings.
 */
package com.lanrono.blinkandroid.json.responses;

public class AutoPayResponse {
    public boolean is_enrolled;
    public String last_fill_ymd;
    public String next_payment_ymd;
    public String estimated_next_fill_ymd;
}
