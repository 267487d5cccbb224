/*
 * One wallet transaction: amount, purpose, message, operation, the referenced record's type and
 * id, and the creation time, all as strings.
 */
package com.lanrono.blinkandroid.json;

import java.io.Serializable;

public class WalletTransactionResponse implements Serializable {
    public String amount;
    public String purpose;
    public String message;
    public String operation;
    public String reference_type;
    public String reference_id;
    public String created_on;
}
