/*
 * A request body with a reset token, a new password and its confirmation.
 */
package com.lanrono.blinkandroid.json.requests;

import java.io.Serializable;

public class ResetPasswordRequest implements Serializable {
    public String token;
    public String password;
    public String confirm_password;
}
