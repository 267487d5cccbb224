package app.account

import io.reactivex.Completable
import io.reactivex.Single
import payment.PaymentMethod

/**
 * Reads and changes the user's stored payment methods.
 */
interface PaymentMethodService {
    /**
     * The list is scoped to owningPartner, which may be null.
     */
    fun getPaymentMethods(owningPartner: String?): Single<List<PaymentMethod>>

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
    ): Single<List<PaymentMethod>>

    /**
     * Makes the card the default one, then loads the payment methods for [owningPartner].
     */
    fun setDefaultCard(cardId: String, owningPartner: String?): Single<List<PaymentMethod>>
}
