/*
 * Drives the sign-in screen. It keeps the form state in authenticationData, sends the trimmed
 * credentials and remember-device choice to the account service, and turns the outcome into one
 * LoginStates value on loginState. The credentials are first copied into the LoginDataStore, where
 * an MFA error also stores the challenge details. After a successful login, and in routeUser, the
 * profile is checked: a non-phantom account goes through reloadUser, and anything else gets a
 * generic error and a background session refresh. All subscriptions share one CompositeDisposable,
 * which onCleared disposes.
 */
package com.lanrono.blinkandroid.reverie.onboarding.authentication

import app.account.AccountService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.core.error.BlinkError
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingNavigationFlow
import com.lanrono.blinkandroid.shared.authentication.LoginDataStore
import com.lanrono.blinkandroid.shared.mfa.method.MfaMethodMode
import app.util3.ErrorMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

internal class SignInViewModel(
    private val accountRepository: AccountService,
    private val onboardingNavigationFlow: OnboardingNavigationFlow,
    private val tracker: AuthenticationTracker,
    private val authenticationDataStore: LoginDataStore
) : ViewModel() {
    /**
     * Holds every subscription started here, so onCleared can cancel the login, logout and
     * session-refresh work together.
     */
    private val disposables = CompositeDisposable()
    private val _loginState = app.util.SingleLiveEvent<LoginStates>()
    val loginState: LiveData<LoginStates> = _loginState

    private val _authenticationData = MutableLiveData<AuthenticationData>()
    val authenticationData: LiveData<AuthenticationData> = _authenticationData

    init {
        // Seeds a default AuthenticationData, because every later access goes through ?. and would
        // otherwise skip the loading flag or read the credentials as null.
        _authenticationData.value = AuthenticationData()
        tracker.trackCreateAccountSignInScreens()
    }

    /**
     * There is no observeOn here, so results go out with postValue. On completion, LoginComplete
     * carries true only when a profile exists and isPhantom is false, so a null profile gives
     * false.
     */
    private fun reloadUser() {
        _authenticationData.value?.showLoading = true
        disposables += accountRepository.logout().subscribeBy(
            onError = { err ->
                _authenticationData.value?.showLoading = false
                _loginState.postValue(
                    LoginStates.Error(
                        messageResource = ErrorMapper.errorCategory(err)
                    )
                )
            },
            onComplete = {
                _authenticationData.value?.showLoading = false
                val userAccount = accountRepository.getProfile()
                _loginState.postValue(LoginStates.LoginComplete(userAccount?.isPhantom == false))
            }
        )
    }

    fun goToCreateAccountFragment() {
        onboardingNavigationFlow.goToCreateAccountFragment()
        tracker.trackCreateAccountClick()
    }

    fun handleLoginClick() {
        // showLoading is changed on the held object in place, so no new LiveData value is emitted.
        _authenticationData.value?.showLoading = true
        authenticationDataStore.mfaLabel = _authenticationData.value?.emailAddress?.trim()
        authenticationDataStore.mfaMessage = _authenticationData.value?.password?.trim()
        // A null form value or a null flag counts as false; for example, rememberDevice null gives
        // false.
        val rememberDevicePreference = if (_authenticationData.value?.rememberDevice == true) true else false
        accountRepository.setRememberDevice(rememberDevicePreference)
        // The first lambda handles errors and the second handles completion, and both run on the
        // main thread because of observeOn.
        disposables += accountRepository.loginWithCode("", authenticationDataStore.mfaLabel, authenticationDataStore.mfaMessage, null, rememberDevicePreference).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            {
                _authenticationData.value?.showLoading = false

                // MFA errors store the challenge details and send the user to the MFA step
                _loginState.postValue(
                    when (it) {
                        is BlinkError.MfaChallengeError -> {
                            authenticationDataStore.mfaMethod = MfaMethodMode.NO_MATCH
                            authenticationDataStore.mfaContacts = it.availableMethods
                            LoginStates.MfaRequired
                        }

                        is BlinkError.MfaVerifyError -> {
                            authenticationDataStore.mfaMethod = MfaMethodMode.VERIFY
                            authenticationDataStore.mfaContacts = it.availableMethods
                            LoginStates.MfaRequired
                        }
                        is BlinkError.ExpiredPasswordError -> LoginStates.ChangePassword(it.message)
                        else -> LoginStates.Error(message = it.message)
                    }
                )
            },
            {
                _authenticationData.value?.showLoading = false

                val userAccount = accountRepository.getProfile()
                // isPhantom == false is also false for a null profile, so a missing profile takes
                // the error branch.
                if (userAccount?.isPhantom == false) {
                    reloadUser()
                } else {
                    _loginState.postValue(
                        LoginStates.Error(
                            titleResource = R.string.login_page_error_title,
                            messageResource = R.string.login_page_error_message
                        )
                    )
                    // Both callbacks are empty, so refresh failures are ignored and only the
                    // disposable is kept.
                    disposables += accountRepository.refreshSession().subscribe({}, {})
                }
            }
        )
    }

    fun handlePasswordVisibilityToggle() {
        authenticationData.value?.let {
            // Flips the flag on the held object, again without emitting a new LiveData value.
            it.shouldShowPassword = !it.shouldShowPassword
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Applies the same profile check as a successful login, without sending any credentials.
     */
    fun routeUser() {
        val userAccount = accountRepository.getProfile()
        if (userAccount?.isPhantom == false) {
            reloadUser()
        } else {
            _loginState.postValue(
                LoginStates.Error(
                    titleResource = R.string.login_page_error_title,
                    messageResource = R.string.login_page_error_message
                )
            )
            disposables += accountRepository.refreshSession().subscribe({}, {})
        }
    }
}
