/*
 * Request body carrying the current password and the replacement password.
 */
package com.lanrono.blinkandroid.json.requests;

import java.io.Serializable;

public class ChangePasswordRequest implements Serializable {
    public String old_password;
    public String new_password;
}
