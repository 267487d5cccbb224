/*
 * Plain request body holding a single account medication id string.
 */
package com.lanrono.blinkandroid.json.requests.autopay;

public class AutoPayCancelOneRequest {
    public String account_medication_id;
}
