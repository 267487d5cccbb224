/*
 * Implements PaymentMethodService on top of AccountApi. Each call goes to the API and moves
 * downstream work onto the IO scheduler. Adding a card and setting the default card both chain a
 * fresh getPaymentMethods, so callers get the updated list instead of the raw API response.
 */
package app.account

import app.api.AccountApi
import app.user.mapping.PaymentMethodConverter
import com.lanrono.blinkandroid.cvo.network.account.AddStripeTokenRequest
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import payment.PaymentMethod

class AccountPaymentMethodService(
    private val accountApiService: AccountApi,
    private val paymentMethodConverter: PaymentMethodConverter
) : PaymentMethodService {

    /**
     * paymentMethodConverter turns the raw API result into PaymentMethod objects. observeOn puts
     * only that conversion on the IO scheduler; the request itself does not move.
     */
    override fun getPaymentMethods(owningPartner: String?): Single<List<PaymentMethod>> {
        return accountApiService.getPaymentMethods(owningPartner)
            .observeOn(Schedulers.io())
            .map { paymentMethodConverter.convert(it) }
    }

    override fun deleteCard(cardId: String): Completable {
        return accountApiService.deleteCard(cardId)
            .observeOn(Schedulers.io())
    }

    override fun addStripeCard(
        stripeToken: String,
        brand: String?,
        last4: String?,
        expMonth: String?,
        expYear: String?,
        owningPartner: String?,
        paymentGroupId: String?
    ): Single<List<PaymentMethod>> {

        // The token response is discarded. flatMap then reloads the list for paymentGroupId, which
        // is never sent in the request, so the list returned depends on that id and not on
        // owningPartner.
        return accountApiService.addStripeToken(
                AddStripeTokenRequest(stripeToken, brand, last4, expMonth, expYear, owningPartner)
        )
        .observeOn(Schedulers.io())
        .flatMap { getPaymentMethods(paymentGroupId) }
    }

    override fun setDefaultCard(cardId: String, owningPartner: String?): Single<List<PaymentMethod>> {
        return accountApiService.setDefaultCard(cardId)
            .observeOn(Schedulers.io())
            .flatMap { getPaymentMethods(owningPartner) }
    }
}
