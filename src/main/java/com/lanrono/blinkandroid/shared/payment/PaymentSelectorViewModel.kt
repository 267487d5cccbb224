/*
 * Loads, reorders and changes the user's saved payment methods. Every outcome is published as one
 * PaymentMethodsState LiveData: Loading, Error with a string resource, or Success with display
 * items. A fetch and a default change both end in publishMethods, which sorts the methods and maps
 * them to PaymentMethodItem with icon and label choices; a deletion reloads the whole list
 * instead. selectMethod and deleteMethod share the inProgress flag, so only one change runs at a
 * time, but loadMethods does not check it.
 */
package com.lanrono.blinkandroid.shared.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.PaymentMethodService
import app.prescriptions.mapping.PrescriptionApi
import app.util3.ErrorMapper
import com.lanrono.blinkandroid.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import payment.PaymentMethod
import app.util.CardBrandIcons
import payment.selector.PartnerConfig
import payment.selector.PaymentMethodItem
import payment.selector.PaymentMethodsState

class PaymentSelectorViewModel(
    private val paymentRepository: PaymentMethodService,
    private val reverieRepo: PrescriptionApi
) : ViewModel() {

    private val mutableState = MutableLiveData<PaymentMethodsState>()
    val state: LiveData<PaymentMethodsState> = mutableState
    /**
     * Shared by selectMethod and deleteMethod; every success and error path clears it again.
     */
    private var inProgress = false
    private var autoSelect = true
    private var selectedMethodId: String? = null
    private val disposables = CompositeDisposable()

    /**
     * Passes straight through to PrescriptionApi without touching any state here.
     */
    fun getReverieSession() = reverieRepo.getSystemMessageInfo()

    /**
     * Posts Loading first, so the screen shows progress even while an earlier Success is still
     * displayed.
     */
    fun loadMethods() {
        mutableState.postValue(PaymentMethodsState.Loading)
        disposables += paymentRepository.getPaymentMethods(selectedMethodId).subscribeBy(
            onError = { error ->
                mutableState.postValue(PaymentMethodsState.Error(ErrorMapper.errorCategory(error)))
            },
            onSuccess = { methods ->
                publishMethods(methods)
            }
        )
    }

    fun selectMethod(methodId: String?) {
        // A null methodId sends nothing and leaves later selections free.
        if (!inProgress) {
            if (methodId != null) {
                inProgress = true
                // On success the call returns the updated list, which is published directly
                // without a separate reload.
                disposables += paymentRepository.setDefaultCard(methodId, owningPartner = selectedMethodId).subscribeBy(
                    onError = { error ->
                        inProgress = false
                        mutableState.postValue(PaymentMethodsState.Error(ErrorMapper.errorCategory(error)))
                    },
                    onSuccess = { methods ->
                        inProgress = false
                        publishMethods(methods)
                    }
                )
            }
        }
    }

    fun deleteMethod(methodId: String?, owningPartner: String?) {
        // A card whose owner is not the Blink partner id is refused before any network call, even
        // while another request runs; a null owner counts as deletable.
        if (owningPartner != null && owningPartner != PartnerConfig.BlinkConfig.partnerId) {
            mutableState.postValue(PaymentMethodsState.Error(R.string.payment_owner_delete_error))
        } else if (!inProgress) {
            // A null methodId deletes nothing and leaves later calls free.
            if (methodId != null) {
                inProgress = true
                // deleteCard completes without returning a list, so onComplete reloads through
                // loadMethods, which posts Loading and then the fresh list.
                disposables += paymentRepository.deleteCard(methodId).subscribeBy(
                    onError = { error ->
                        inProgress = false
                        mutableState.postValue(PaymentMethodsState.Error(ErrorMapper.errorCategory(error)))
                    },
                    onComplete = {
                        inProgress = false
                        loadMethods()
                    }
                )
            }
        }
    }

    /**
     * Only stored here; later loadMethods and selectMethod calls read it.
     */
    fun setSelectedMethodId(methodId: String?) {
        selectedMethodId = methodId
    }

    fun setAutoSelect(autoSelect: Boolean) {
        this.autoSelect = autoSelect
    }

    private fun publishMethods(methods: List<PaymentMethod>) {
        // compareBy places null owners before any partner id, and the sort keeps the input order
        // for equal owners; for example, owners [p2, null, p1] become [null, p1, p2].
        val sorted = methods.sortedWith(compareBy { it.owningPartner })
        val items = sorted.map { method ->
            PaymentMethodItem(
                methodId = method.id,
                icon = CardBrandIcons.getCardBrandIcon(method.brand),
                last4 = method.last4,
                monthExp = method.expMonth,
                yearExp = method.expYear,
                iconRes = getIconRes(method),
                labelRes = getLabelRes(method),
                owningPartner = method.owningPartner,
                defaultMethod = method.isDefault
            )
        }
        mutableState.postValue(PaymentMethodsState.Success(items))
    }

    /**
     * A default method with no owner gets the blue check, a default method owned by a partner gets
     * the pharmacy icon, and any non-default method gets no icon.
     */
    private fun getIconRes(method: PaymentMethod): Int? {
        return when {
            method.isDefault && method.owningPartner == null -> R.drawable.ic_blue_check
            method.isDefault -> R.drawable.ic_pharmacy
            else -> null
        }
    }

    private fun getLabelRes(method: PaymentMethod): Int? {
        // Branches are tried in order and the first match wins. A default CarePoint card gets the
        // CarePoint default label and a non-default one the plain CarePoint label. A non-default
        // card with no owner, or any card owned outside CarePoint and TruePill, gets null.
        return when {
            method.isDefault && method.owningPartner == null -> R.string.payment_label_default
            method.isDefault && method.owningPartner == PartnerConfig.CarePointConfig.partnerId -> R.string.payment_label_carepoint_default
            method.owningPartner == PartnerConfig.CarePointConfig.partnerId -> R.string.payment_label_carepoint
            method.isDefault && method.owningPartner == PartnerConfig.TruePillConfig.partnerId -> R.string.payment_label_truepill_default
            method.owningPartner == PartnerConfig.TruePillConfig.partnerId -> R.string.payment_label_truepill
            else -> null
        }
    }

    /**
     * Cancels any fetch, default change or delete still running, so none of them posts state
     * afterwards.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
