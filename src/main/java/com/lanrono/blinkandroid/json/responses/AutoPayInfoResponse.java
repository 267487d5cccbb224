/*
 * Serializable response holding one eligibility flag read from is_eligible.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;

public class AutoPayInfoResponse implements Serializable {
    public boolean is_eligible;
}
