/*
 * Request body shared by login and signup, with field names matching the JSON keys. The boxed
 * Boolean fields can be left null, while remember_me always has a value and is false by default.
 */
package com.lanrono.blinkandroid.json.requests;

import java.io.Serializable;

public class AccountAuthenticationRequest implements Serializable {
    // Login fields
    public String email;
    public String password;
    public boolean remember_me;
    public Boolean phantom;

    //Signup fields
    public String registration_code;
    public String referee_invite_code;
    public Boolean accepts_agreements;
    public String utm_campaign;
    public String utm_content;
    public String utm_medium;
    public String utm_source;
}
