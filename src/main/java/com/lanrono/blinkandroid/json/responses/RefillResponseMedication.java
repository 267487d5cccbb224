/*
 * One medication's id, its refill eligibility flag, and its quantity as a double.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;

public class RefillResponseMedication implements Serializable {
    public String med_id;
    public boolean eligible_refill;
    public double quantity;
}
