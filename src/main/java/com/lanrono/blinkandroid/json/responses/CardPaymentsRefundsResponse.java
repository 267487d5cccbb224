/*
 * One card payment or refund line: card brand, last four digits, type and amount.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;

public class CardPaymentsRefundsResponse implements Serializable {
    public String brand;
    public String last4;
    public String type;
    public String amount;
}
