/*
 * Per-field validation messages for account forms. Each field holds the text for the input of the
 * same name, and stays null when the server gave none.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;

public class ValidationErrors implements Serializable {
    public String email;
    public String password;
    public String first_name;
    public String last_name;
    public String mobile_number;
    public String dob;
    public String gender;
    public String zip_code;
    public String registration_code;
    public String referee_invite_code;
    public String accepts_agreements;
    public String remember_me;
}
