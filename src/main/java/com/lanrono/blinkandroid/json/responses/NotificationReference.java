/*
 * Holds the same fields as a wallet transaction: amount, purpose, message, operation, the
 * referenced type and id, and the creation time.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;

public class NotificationReference implements Serializable {
    public String amount;
    public String purpose;
    public String message;
    public String operation;
    public String reference_type;
    public String reference_id;
    public String created_on;
}
