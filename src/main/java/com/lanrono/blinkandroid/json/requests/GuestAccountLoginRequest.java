/*
 * A serializable request body with a single token string field.
 */
package com.lanrono.blinkandroid.json.requests;

import java.io.Serializable;

public class GuestAccountLoginRequest implements Serializable {
    public String token;
}
