/*
 * Saves the final details. submit() sends the phone converted with toE164, the zip code as typed
 * and the marketing choice, and asks the service to send its create-account event. Success posts a
 * completed Event instead of navigating. The terms box only gates submitting and is not sent.
 */
package com.lanrono.blinkandroid.shared.authentication.createaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountService
import app.validation.PhoneNumberFormatter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import ui.message.UserMessage
import util.consume.Event

/**
 * The last step of a new account: phone, zip code, the terms and the marketing choice. Once they
 * are saved the account is complete.
 */
class AccountPhoneZipViewModel(private val accountRepository: AccountService) : ViewModel() {

    val uiState: LiveData<AccountPhoneZipUiState> = MutableLiveData(AccountPhoneZipUiState())

    private val mutableErrors = MutableLiveData<Event<UserMessage>>()
    val errors: LiveData<Event<UserMessage>> = mutableErrors

    /**
     * Carries no data, only the fact that the save finished; the fragment consumes it once.
     */
    private val mutableCompleted = MutableLiveData<Event<Unit>>()
    val completed: LiveData<Event<Unit>> = mutableCompleted

    private val disposables = CompositeDisposable()

    fun submit() {
        val form = uiState.value ?: return
        // Taps are ignored while the form is invalid or a save is running.
        if (!form.isFormValid || form.isLoading) return
        form.isLoading = true
        // A null phone stays null rather than going through toE164.
        disposables += accountRepository.updateUserInfo(
            mobileNumber = form.phone?.let { PhoneNumberFormatter.toE164(it) },
            zipCode = form.zip,
            smsOptIn = form.isMarketingChecked,
            sendCreateAccountEvent = true
        ).subscribeBy(
            onError = { error ->
                form.isLoading = false
                mutableErrors.postValue(Event(errorMessage(error)))
            },
            onComplete = {
                form.isLoading = false
                mutableCompleted.postValue(Event(Unit))
            }
        )
    }

    override fun onCleared() {
        // Disposing drops a pending save so its callbacks do not fire after clearing.
        disposables.dispose()
        super.onCleared()
    }
}
