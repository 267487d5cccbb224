/*
 * Serializable request body holding only an email address string.
 */
package com.lanrono.blinkandroid.json.requests;

import java.io.Serializable;

public class ForgotPasswordRequest implements Serializable{
    public String email;
}
