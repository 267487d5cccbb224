/*
 * The wallet transaction records read from JSON under the key results.
 */
package com.lanrono.blinkandroid.json.responses;

import com.lanrono.blinkandroid.json.WalletTransactionResponse;

import java.io.Serializable;
import java.util.List;

public class GetAccountWalletTransactionsSuccess implements Serializable {
    public List<WalletTransactionResponse> results;
}
