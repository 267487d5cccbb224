/*
 * Request body pointing a formulation at a med_id with a quantity.
 */
package com.lanrono.blinkandroid.json.requests;

public class UpdateAmFormulationToMedIdRequest {
    public double quantity;
    public String med_id;
}
