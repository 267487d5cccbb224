/*
 * A list of account medications read from JSON, plus an order_id string sent alongside it.
 */
package com.lanrono.blinkandroid.json.responses;

import com.lanrono.blinkandroid.json.AccountMedicationResponse;

import java.io.Serializable;
import java.util.List;

public class GetAccountMedicationsSuccess implements Serializable {
    public String order_id;
    public List<AccountMedicationResponse> results;
}
