/*
 * Holds a wallet's total and refundable amounts as strings and raw doubles.
 */
package app.wallet.model

data class WalletBalance (
    val totalValue: String?,
    val refundableValue: String?,
    val rawTotalValue: Double?,
    val rawRefundableValue: Double?
)
