/*
 * Serializable request body holding a single employer code string.
 */
package com.lanrono.blinkandroid.json.requests;

import java.io.Serializable;

public class AddEmployerPostRequest implements Serializable {
    public String employer_code;
}
