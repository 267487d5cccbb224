/*
 * Serializable request body holding a medication id, phone and quantity, all as strings.
 */
package com.lanrono.blinkandroid.json.requests;

import java.io.Serializable;

public class SendToPatientPostRequest implements Serializable {

    public String med_id;

    public String phone;
    public String quantity;

}
