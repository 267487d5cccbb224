/*
 * Maps a network wallet balance to the wallet model, pairing a currency-formatted total with the
 * raw numbers.
 */
package app.user.mapping

import app.util3.PriceFormatter
import app.wallet.model.WalletBalance
import com.lanrono.blinkandroid.cvo.network.account.NetworkWalletBalance

class WalletBalanceMapper {
    fun toWalletBalance(walletBalance: NetworkWalletBalance): WalletBalance {
        // Null parts count as zero, so 10.0 available with null credits gives a total of 10.0.
        val total = (walletBalance.rawAvailableBalance ?: 0.0) + (walletBalance.rawRefundableCredits ?: 0.0)
        return WalletBalance(
            totalValue = PriceFormatter.formatCurrency(total),
            refundableValue = walletBalance.refundableCredits,
            rawTotalValue = total,
            rawRefundableValue = walletBalance.rawRefundableCredits
        )
    }
}
