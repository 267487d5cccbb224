/*
 * The wallet's current and available balances, kept as strings.
 */
package com.lanrono.blinkandroid.json.responses;

public class WalletResponse {
    public String current_balance;
    public String available_balance;
}
