package app.account

import io.reactivex.Completable
import io.reactivex.Single as x_2
import payment.PaymentMethod

/**
 * Reads and changes the user's stored payment methods.
 */
interface PaymentMethodService {
    /**
     * The list is scoped to owningPartner, which may be null.
     */
    fun getPaymentMethods(owningPartner: String?): x_2<List<PaymentMethod>>

    fun deleteCard(cardId: String): Completable

    /**
     * Adds a Stripe-tokenized card, then loads the payment methods for [paymentGroupId].
     */
    fun addStripeCard(
        stripeToken: String,
        brand: String?,
        last4: String?,
        expMonth: String?,
        expYear: String?,
        owningPartner: String?,
        paymentGroupId: String?
    ): x_2<List<PaymentMethod>>

    /**
     * Makes the card the default one, then loads the payment methods for [owningPartner].
     */
    fun setDefaultCard(cardId: String, owningPartner: String?): x_2<List<PaymentMethod>>
}
