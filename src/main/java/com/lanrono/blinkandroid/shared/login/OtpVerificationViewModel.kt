/*
 * Verifies a one-time code typed into the form against the token and phone number held in
 * LoginDataStore, and can request a new code for that phone. Outcomes are reported as OtpEvent
 * values on events. submitOtp raises isProcessing on the form; on every outcome it lowers the flag
 * again and calls onVerificationFinished on the AddressUpdateListener. Subscriptions are kept in
 * disposables and cleared in onCleared.
 */
package com.lanrono.blinkandroid.shared.login

import app.account.AccountService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.shared.authentication.LoginDataStore
import com.lanrono.blinkandroid.shared.authentication.login.AddressUpdateListener
import com.lanrono.blinkandroid.shared.authentication.login.LoginState
import events.OtpEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class OtpVerificationViewModel(
    private val accountRepository: AccountService,
    private val loginDataStore: LoginDataStore,
    private val tracker: AddressUpdateListener,
) : ViewModel() {

    private val mutableEvents = MutableLiveData<OtpEvent>()
    val events: LiveData<OtpEvent> = mutableEvents

    private val mutableForm = MutableLiveData<LoginState>()
    val form: LiveData<LoginState> = mutableForm

    private val disposables = CompositeDisposable()

    init {
        // Set synchronously with setValue so form.value is non-null as soon as the view model
        // exists; this requires construction on the main thread.
        mutableForm.value = LoginState()
    }

    fun submitOtp() {
        form.value?.isProcessing = true

        val otpInput = form.value?.code
        val otpId = loginDataStore.token
        val phoneNumber = loginDataStore.phone

        // All three values are required. If any is null, no network call is made and the else
        // branch reports an Error event instead.
        if (otpInput != null && otpId != null && phoneNumber != null) {
            accountRepository.verifyOtp(otpInput, otpId, phoneNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    form.value?.isProcessing = false
                    tracker.onVerificationFinished()
                    mutableEvents.postValue(OtpEvent.Error(R.string.otp_verification_page_error_title, R.string.login_page_error_message))
                }, onComplete = {
                    form.value?.isProcessing = false
                    tracker.onVerificationFinished()
                    mutableEvents.postValue(OtpEvent.Verified)
                })
                .addTo(disposables)
        } else {
            // Builds a debug text listing all three inputs, with a missing one shown as null, for
            // an Error event that carries no string resources.
            val exceptionDebugMessage = "LoginError:" +
                    "\notpCode: ${otpInput}" +
                    "\notpId: ${otpId}" +
                    "\nphoneNumber: ${phoneNumber}"
            form.value?.isProcessing = false
            tracker.onVerificationFinished()
            mutableEvents.postValue(OtpEvent.Error(debugMessage = exceptionDebugMessage))
        }
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Sends a new code to the stored phone number and does nothing when no phone is stored; unlike
     * submitOtp, it never changes isProcessing.
     */
    fun requestOtp() {
        loginDataStore.phone?.let { phoneNumber ->
            accountRepository.requestOtp(phoneNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    mutableEvents.postValue(OtpEvent.Error(R.string.otp_request_page_error_title, R.string.login_page_error_message))
                }, onSuccess = {
                    mutableEvents.postValue(OtpEvent.CodeSent)
                })
                .addTo(disposables)
        }
    }
}
