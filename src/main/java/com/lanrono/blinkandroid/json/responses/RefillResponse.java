/*
 * Wraps the list of medications checked for refill eligibility.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;
import java.util.List;

public class RefillResponse implements Serializable {
    public List<RefillResponseMedication> medications;
}
