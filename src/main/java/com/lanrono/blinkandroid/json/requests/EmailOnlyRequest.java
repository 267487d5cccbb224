/*
 * A serializable request body whose only field is an email address.
 */
package com.lanrono.blinkandroid.json.requests;

import java.io.Serializable;

public class EmailOnlyRequest implements Serializable {
    public String email;
}
