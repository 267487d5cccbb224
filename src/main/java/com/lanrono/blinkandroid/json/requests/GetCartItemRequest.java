/*
 * Request body naming a med_id and a quantity, which may be fractional.
 */
package com.lanrono.blinkandroid.json.requests;

import java.io.Serializable;

public class GetCartItemRequest implements Serializable {
    public String med_id;
    public double quantity;
}
