/*
 * Runs the sign-in form. The form starts from the stored username. submit() writes the credentials
 * into the login store and calls verifyAndLogin, and the result comes back as an event: SignedIn
 * on success, MfaRequired with the offered contacts, or Error with a message. Screen changes go
 * through the navigator, and onCleared disposes of any login still pending.
 */
package com.lanrono.blinkandroid.shared.authentication.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountService
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.core.error.BlinkError
import com.lanrono.blinkandroid.shared.authentication.AuthFragment
import com.lanrono.blinkandroid.shared.authentication.AuthenticationNavigator
import com.lanrono.blinkandroid.shared.authentication.LoginDataStore
import com.lanrono.blinkandroid.shared.mfa.method.MfaMethodMode
import events.LoginEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import ui.message.UserMessage
import util.consume.Event

/**
 * Signs the user in with the e-mail and password of the form. A server that asks for a code
 * leaves its contacts in the login store for the MFA screens; the e-mail and password stay there
 * too, since the code is checked together with them.
 */
class LoginViewModel(
    private val accountRepository: AccountService,
    private val loginDataStore: LoginDataStore,
    private val navigator: AuthenticationNavigator,
    private val tracker: AuthViewModelFactory
) : ViewModel() {

    /**
     * The form opens with the username kept in the login store, and the remember-device choice
     * starts from the account service's isOtpRequired().
     */
    private val mutableFormState = MutableLiveData(LoginFormState().apply {
        username = loginDataStore.username
        rememberDevice = accountRepository.isOtpRequired()
    })
    val formState: LiveData<LoginFormState> = mutableFormState

    /**
     * Each outcome is posted as a fresh Event, so the screen gets it once through the wrapper
     * rather than as lasting state.
     */
    private val mutableEvents = MutableLiveData<Event<LoginEvent>>()
    val events: LiveData<Event<LoginEvent>> = mutableEvents

    private val disposables = CompositeDisposable()

    /**
     * Edits the form already held in place; no new value is set on the LiveData.
     */
    fun setUsername(username: String?) {
        mutableFormState.value?.username = username
    }

    fun togglePasswordVisibility() {
        mutableFormState.value?.apply { shouldShowPassword = !shouldShowPassword }
    }

    fun submit() {
        val form = mutableFormState.value ?: return
        // isLoginEnabled is nullable, so both null and false stop the submit here.
        if (form.isLoginEnabled != true) return
        tracker.trackLoginAttempt()
        form.loading = true
        val username = form.username.orEmpty()
        val password = form.password.orEmpty()
        // Stored before the request starts, so the MFA screens can read the username and password
        // if the server asks for a code.
        loginDataStore.username = username
        loginDataStore.mfaLabel = username
        loginDataStore.mfaMessage = password
        accountRepository.setRememberDevice(form.rememberDevice)
        // The callbacks use postValue, so events reach observers on the main thread whatever
        // thread the request ends on.
        disposables += accountRepository.verifyAndLogin("", username, password, "", form.rememberDevice)
            .subscribeBy(
                onError = { error ->
                    form.loading = false
                    mutableEvents.postValue(Event(eventFor(error)))
                    (error as? BlinkError)?.let {
                        tracker.trackLoginError(it.responseCode.toString(), it.message.toString(), it.responseCode.toString())
                    }
                },
                onSuccess = { user ->
                    form.loading = false
                    tracker.trackLoginSuccess(user.account.id, true, user.account.mobileNumber)
                    mutableEvents.postValue(Event(LoginEvent.SignedIn))
                }
            )
    }

    /**
     * Only the two MFA errors can lead to MfaRequired, and each records its mode first: a
     * challenge sets NO_MATCH, a verify error sets VERIFY. An MFA error whose availableMethods is
     * null still ends as a plain Error.
     */
    private fun eventFor(error: Throwable): LoginEvent {
        val methods = when (error) {
            is BlinkError.MfaChallengeError -> error.availableMethods?.also { loginDataStore.mfaMethod = MfaMethodMode.NO_MATCH }
            is BlinkError.MfaVerifyError -> error.availableMethods?.also { loginDataStore.mfaMethod = MfaMethodMode.VERIFY }
            else -> null
        }
        if (methods != null) {
            loginDataStore.mfaContacts = methods
            return LoginEvent.MfaRequired(methods)
        }
        // A BlinkError supplies its own message text. Any other throwable passes null, and the
        // string resource is used instead.
        return LoginEvent.Error(
            UserMessage(null, (error as? BlinkError)?.message, R.string.login_page_error_message, true)
        )
    }

    /** Inside the authentication screens: on to the code, or to the choice of where it goes. */
    fun continueToMfa() = navigator.navigateTo(AuthFragment.LOGIN)

    fun createAccount() = navigator.navigateToLogin()

    /**
     * Disposing ends a login still in flight, so its callbacks no longer post to a cleared view
     * model.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
