/*
 * Request body that names a med_name_id for an account medication.
 */
package com.lanrono.blinkandroid.json.requests;

public class AccountMedicationPutRequest {
    public String med_name_id;
}
