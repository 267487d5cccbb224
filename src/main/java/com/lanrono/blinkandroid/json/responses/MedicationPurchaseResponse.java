/*
 * One purchased medication line: the medication record, its account medication id, a fractional
 * quantity and an amount as text.
 */
package com.lanrono.blinkandroid.json.responses;

import com.lanrono.blinkandroid.json.AccountMedicationResponse;

import java.io.Serializable;

public class MedicationPurchaseResponse implements Serializable {
    public AccountMedicationResponse medication;
    public String accountMedicationId;
    public double quantity;
    public String amount;
}
