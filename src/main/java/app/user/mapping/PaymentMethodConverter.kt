package app.user.mapping

import com.lanrono.blinkandroid.cvo.network.account.GetPaymentMethodsResponse
import payment.PaymentMethod

/**
 * Converts the saved cards that `GET cards` returns into the app's payment methods.
 */
class PaymentMethodConverter {
    fun convert(from: GetPaymentMethodsResponse): List<PaymentMethod> = from.cardResponses.orEmpty().map {
        PaymentMethod(it.id, it.brand, it.last4, it.expMonth, it.expYear, it.isDefaultPayment, it.owningPartner)
    }
}
