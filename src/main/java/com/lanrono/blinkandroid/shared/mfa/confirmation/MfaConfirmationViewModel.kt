/*
 * Drives the MFA code confirmation screen. It builds one MfaConfirmationState from the login data
 * store, requests a verification code when the user is logged in, and checks the code the user
 * enters. State is exposed as LiveData holding a single object whose bindable fields are changed
 * in place, while outcomes go out as MfaConfirmationEvent values. Each successful code request
 * stores its token in the data store, and submit later reads that token. All Rx subscriptions are
 * collected and disposed when the ViewModel is cleared.
 */
package com.lanrono.blinkandroid.shared.mfa.confirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountService
import app.util3.ErrorMapper
import com.lanrono.blinkandroid.cvo.core.error.BlinkError
import com.lanrono.blinkandroid.shared.authentication.LoginDataStore
import com.lanrono.blinkandroid.shared.authentication.login.AuthViewModelFactory
import com.lanrono.blinkandroid.shared.mfa.method.MfaMethodMode
import common.ButtonInfo
import common.MfaDisplay
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import tracking.MfaTracker as AnalyticsTracker
import util.AppChecker

class MfaConfirmationViewModel(
    private val accountRepository: AccountService,
    private val authenticationDataStore: LoginDataStore,
    private val tracker: AnalyticsTracker,
    private val loginTracker: AuthViewModelFactory
) : ViewModel() {

    /**
     * Set only by resend, so the fetch started from init does not post Resent. It is cleared once
     * a resend succeeds.
     */
    private var resendRequested: Boolean = false

    private val mutableState = MutableLiveData<MfaConfirmationState>()
    val state: LiveData<MfaConfirmationState> = mutableState
    private val mutableEvents = MutableLiveData<MfaConfirmationEvent>()
    val events: LiveData<MfaConfirmationEvent> = mutableEvents

    private val disposables = CompositeDisposable()

    init {
        initializeState()
        // A code is requested up front only for a logged-in session. Otherwise no code is sent
        // until resend is called.
        if (authenticationDataStore.isLoggedIn) {
            fetchChallenge()
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun useEvdeDex(): Boolean {
        return accountRepository.isEmailVerified()
    }

    fun getFirstMethod(): ButtonInfo? {
        // Returns index 0 of the challenge buttons, or null when state, challenge or buttons is
        // null.
        return state.value?.challenge?.buttons?.get(0)
    }

    fun getSecondMethod(): ButtonInfo? {
        return state.value?.challenge?.buttons?.get(1)
    }

    fun getChallengeIndex(): Int? {
        return state.value?.challenge?.attemptsRemaining
    }

    fun resend() {
        resendRequested = true
        fetchChallenge()
        tracker.resendCodeTapped()
    }

    fun submit() {
        tracker.submitCodeTapped()
        // state and mutableState hold the same object, so loading is shown and any previous error
        // is cleared before the request starts.
        state.value?.loading = true
        mutableState.value?.errorMessage = null
        val code = mutableState.value?.code
        val token = authenticationDataStore.token
        val label = authenticationDataStore.mfaLabel
        val message = authenticationDataStore.mfaMessage
        // Without a pending MFA label or message only the two-factor code is checked
        if (label == null && message == null) {
            resendCode(code, token)
        } else {
            submitVerification(code, label, message, token, accountRepository.isOtpRequired())
        }
    }

    private fun submitVerification(
        code: String?,
        challenge: String?,
        message: String?,
        token: String?,
        isChallenge: Boolean
    ) {
        // loginWithCode completes without a value. A null code is sent as an empty string.
        disposables += accountRepository
            .loginWithCode(code.orEmpty(), challenge, message, token, isChallenge)
            .subscribeBy(
                onError = { t: Throwable ->
                    state.value?.loading = false
                    if (t is BlinkError) {
                        // A BlinkError stays on screen as an inline message and is tracked by both
                        // trackers. Any other throwable becomes an Error event instead.
                        state.value?.errorMessage = t.message
                        tracker.verifyCodeFailed(
                            t.responseCode.toString(),
                            t.message.toString(),
                            t.responseCode.toString(),
                            if (authenticationDataStore.mfaMethod == MfaMethodMode.VERIFY) "mfaVerify" else "mfaChallenge"
                        )
                        loginTracker.emailVerificationFailed(
                            t.responseCode.toString(),
                            t.message.toString(),
                            t.responseCode.toString()
                        )
                    } else {
                        mutableEvents.postValue(
                            MfaConfirmationEvent.Error(ErrorMapper.fromThrowable(t))
                        )
                    }
                },
                onComplete = {
                    authenticationDataStore.mfaMessage = null
                    authenticationDataStore.mfaLabel = null
                    state.value?.loading = false
                    mutableEvents.postValue(MfaConfirmationEvent.Verified)
                    tracker.verifyCodeSuccess()
                    val customer = accountRepository.getProfile()
                    if (customer != null) {
                        // Reached after mfaLabel and mfaMessage were cleared, so a further submit
                        // would take the two-factor path. This tracking runs only when getProfile
                        // returns a customer.
                        loginTracker.emailVerificationSuccess(
                            customer.id,
                            authenticationDataStore.getUuid(),
                            customer.email
                        )
                    }
                }
            )
    }

    private fun resendCode(code: String?, token: String?) {
        // Checks the entered code and stored token through verifyTwoFactorCode, sending null
        // values as empty strings. Unlike submitVerification, it leaves the MFA label and message
        // untouched and does no email-verification tracking.
        disposables += accountRepository.verifyTwoFactorCode(code.orEmpty(), token.orEmpty())
            .subscribeBy(
                onError = {
                    state.value?.loading = false
                    if (it is BlinkError) {
                        state.value?.errorMessage = it.message
                        tracker.verifyCodeFailed(
                            it.responseCode.toString(),
                            it.message.toString(),
                            it.responseCode.toString(),
                            if (authenticationDataStore.mfaMethod == MfaMethodMode.VERIFY) "mfaVerify" else "mfaChallenge"
                        )
                    } else {
                        mutableEvents.postValue(MfaConfirmationEvent.Error(ErrorMapper.fromThrowable(it)))
                    }
                },
                onSuccess = {
                    state.value?.loading = false
                    mutableEvents.postValue(MfaConfirmationEvent.Verified)
                    tracker.verifyCodeSuccess()
                }
            )
    }

    private fun initializeState() {
        // A fresh state starts with the email header and icon, which are replaced only when a
        // confirmation type is stored.
        val state = MfaConfirmationState()
        state.contactText = authenticationDataStore.selectedContact
        val method = authenticationDataStore.confirmationType
        if (method != null) {
            state.headerRes = MfaDisplay.getHeader(method)
            state.iconRes = MfaDisplay.getIcon(method)
        }
        state.challenge = MfaDisplay.attemptsInfo(AppChecker.isPackage("com.lanrono.blinkandroid"))

        // postValue sets the value later on the main thread. Right after init, state.value can
        // still be null, and the safe calls in fetchChallenge then do nothing.
        mutableState.postValue(state)
    }

    private fun fetchChallenge() {
        // Clears any earlier lockout before each request. onError sets it again on
        // TooManyAttemptsError.
        state.value?.tooManyAttempts = false
        val method = authenticationDataStore.confirmationType
        disposables += accountRepository.sendVerificationCode(
            method?.identifier.orEmpty(),
            authenticationDataStore.getUuid().orEmpty(),
            authenticationDataStore.selectedContact.orEmpty()
        )
            .subscribeBy(
                onError = {
                    if (it is BlinkError.TooManyAttemptsError) {
                        // Lockout is kept in state for binding and also posted as a one-shot
                        // event. Other errors only post Error.
                        state.value?.tooManyAttempts = true
                        mutableEvents.postValue(MfaConfirmationEvent.TooManyAttempts)
                    } else {
                        mutableEvents.postValue(MfaConfirmationEvent.Error(ErrorMapper.fromThrowable(it)))
                    }
                },
                onSuccess = { token ->
                    authenticationDataStore.token = token
                    if (resendRequested) {
                        // The token is saved on every success, but Resent is posted only after a
                        // resend, carrying the selected contact.
                        mutableEvents.postValue(MfaConfirmationEvent.Resent(authenticationDataStore.selectedContact))
                        resendRequested = false
                    }
                }
            )
    }
}
