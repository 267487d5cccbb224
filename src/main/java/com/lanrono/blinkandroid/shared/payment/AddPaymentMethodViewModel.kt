/*
 * Adds a payment card in two steps. Stripe first turns the entered card details into a token. The
 * token, card brand, last four digits and expiry then go to PaymentMethodService.addStripeCard.
 * The screen learns the outcome through the error and success LiveData. The inProgress flag turns
 * overlapping calls into no-ops until one of the three ending callbacks clears it. onCleared
 * disposes the backend subscription.
 */
package com.lanrono.blinkandroid.shared.payment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.PaymentMethodService
import app.prescriptions.mapping.CheckoutState
import app.util3.ErrorMapper
import app.validation.PharmacyTypeResolver
import com.lanrono.blinkandroid.R
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import payment.selector.OwningPartnerFilter

class AddPaymentMethodViewModel(
    context: Application,
    val paymentRepository: PaymentMethodService,
    private val reverieDataStore: CheckoutState
) : AndroidViewModel(context) {

    /**
     * Holds a string resource id for the failure: either the category from ErrorMapper or the
     * generic card error when tokenizing fails.
     */
    private val mutableError = MutableLiveData<Int>()
    val error: LiveData<Int> = mutableError
    private val mutableSuccess = MutableLiveData<Boolean>()
    val success: LiveData<Boolean> = mutableSuccess
    private var inProgress = false
    private val disposables = CompositeDisposable()

    fun addPaymentCard(cardParams: CardParams, pharmacyId: String?) {
        // A repeat call while a request is running is dropped without posting anything.
        if (!inProgress) {
            inProgress = true
            val application = getApplication<Application>()
            val pharmacyType = PharmacyTypeResolver.labelForId(pharmacyId)

            // A new Stripe client is built on every call, from the label that PharmacyTypeResolver
            // gives for pharmacyId.
            val stripeClient = Stripe(application, pharmacyType.orEmpty())
            stripeClient.createCardToken(cardParams, null, null, object : ApiResultCallback<Token> {
                override fun onSuccess(token: Token) {
                    // Send token to API
                    val tokenId: String = token.id
                    val cardBrand: String? = token.card?.brand?.name
                    val cardLast4: String? = token.card?.last4
                    // The expiry numbers are sent as text; for example, a month of 7 becomes "7".
                    val expMonth: String = token.card?.expMonth.toString()
                    val expYear: String = token.card?.expYear.toString()
                    // Added to disposables, so clearing the view model stops this backend call
                    // from posting results.
                    disposables += paymentRepository.addStripeCard(
                        stripeToken = tokenId,
                        brand = cardBrand,
                        last4 = cardLast4,
                        expMonth = expMonth,
                        expYear = expYear,
                        owningPartner = PharmacyTypeResolver.resolveMatchingId(pharmacyId),
                        paymentGroupId = OwningPartnerFilter.AllPartnersFilter.filterId
                    ).subscribeBy(
                        onError = { error ->
                            inProgress = false
                            mutableError.postValue(ErrorMapper.errorCategory(error))
                        },
                        onSuccess = {
                            inProgress = false
                            mutableSuccess.postValue(true)
                        }
                    )
                }

                // Tokenizing failed, so nothing reaches the backend, and the flag is cleared so
                // the user can try again.
                override fun onError(e: Exception) {
                    inProgress = false
                    mutableError.postValue(R.string.order_summary_card_error)
                }
            })
        }
    }

    /**
     * Disposing here means no backend result is posted after the view model is gone.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
