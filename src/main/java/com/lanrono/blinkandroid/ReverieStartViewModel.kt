/*
 * Backs the start screen: it holds the login form, turns an incoming deep link into a navigation
 * state and runs the credential login. A link goes through resolveDestination and then through the
 * update check in resolveDeeplink; with no update the destination is posted at once, otherwise it
 * waits in pendingDestination until reprocessPendingDestination is called. A login goes through
 * verifyAndLogin, maps failures to ChangePassword, MfaRequired or Error states, and on success
 * posts Success through reloadUser. Every subscription goes into one CompositeDisposable, which
 * onCleared disposes.
 */
package com.lanrono.blinkandroid

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountService
import app.deeplink.DeepLinkResolver
import app.deeplink.LinkDestination
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import com.lanrono.blinkandroid.cvo.core.error.BlinkError
import com.lanrono.blinkandroid.shared.authentication.LoginDataStore
import com.lanrono.blinkandroid.shared.authentication.login.AuthViewModelFactory
import com.lanrono.blinkandroid.shared.mfa.method.MfaMethodMode

class ReverieStartViewModel(
  private val accountRepository: AccountService,
  private val deeplinkDestinationUseCase: DeepLinkResolver,
  private val updateUseCase: UpdateChecker,
  private val authenticationDataStore: LoginDataStore,
  private val tracker: AuthViewModelFactory,
) : ViewModel() {

  private val loginForm: MutableLiveData<ReverieStartForm> = MutableLiveData()
  private val loginFormLiveData: LiveData<ReverieStartForm> = loginForm

  private val navigationState = MutableLiveData<ReverieStartState>()
  private val navigationStateLiveData: LiveData<ReverieStartState> = navigationState

  private val updateStateMutable = MutableLiveData<UpdateState>()
  val updateState: LiveData<UpdateState> = updateStateMutable

  /**
   * Read once at construction from isSmsOptedIn and never re-read.
   */
  private val hasSavedSession = accountRepository.isSmsOptedIn()

  private var pendingDestination: LinkDestination? = null
  private var routed = false
  private var userLoaded = false
  private val disposables = CompositeDisposable()

  init {
    // The start screen's content shows only when there is no saved session.
    loginForm.value = ReverieStartForm(showOnboarding = !hasSavedSession).apply {
      // The remember-device value starts from isOtpRequired; submitLogin reads it back and treats
      // null as false.
      rememberDevice = accountRepository.isOtpRequired()
    }
  }

  /**
   * Should handle if user is verified or not.
   */
  fun handleIncomingLink(deepLinkUri: Uri?, maxOtpAttempts: Int, wipeData: Boolean) {
    accountRepository.setRetryLimit(maxOtpAttempts)

    if (wipeData) {
      loginForm.value = ReverieStartForm(showOnboarding = true) // Shown while data clears

      // Whether the refresh succeeds or fails, no destination is passed on; the update check still
      // runs and posts updateState, but nothing is navigated.
      disposables += accountRepository.refreshSession().subscribeBy(
        onError = { resolveDeeplink(null) },
        onComplete = { resolveDeeplink(null) },
      )
      return
    }

    // The link is resolved with the current verification flag and the saved-session flag; a
    // resolution failure is treated as if no link was given.
    disposables += deeplinkDestinationUseCase.resolveDestination(
      deepLinkUri,
      accountRepository.isVerified(),
      hasSavedSession,
    ).subscribeBy(
      onError = { resolveDeeplink(null) },
      onSuccess = { destination -> resolveDeeplink(destination.get()) },
    )
  }

  // Handles the destination held back while an update was pending
  fun reprocessPendingDestination() {
    handleDestination(pendingDestination)
  }

  /**
   * Gates navigation on the update check. NoUpdate posts the state and navigates now; any other
   * result posts the state and parks the destination. If the check itself fails, no updateState is
   * posted and the destination is handled directly.
   */
  private fun resolveDeeplink(destination: LinkDestination?) {
    disposables += updateUseCase.observeUpdateState().subscribeBy(
      onError = { handleDestination(destination) },
      onSuccess = { result ->
        updateStateMutable.postValue(result)
        if (result == UpdateState.NoUpdate) {
          handleDestination(destination)
        } else {
          pendingDestination = destination
        }
      },
    )
  }

  /**
   * Null and unlisted destination types post nothing; Reverie carries the current userLoaded flag.
   */
  private fun handleDestination(destination: LinkDestination?) {
    destination ?: return
    when (destination) {
      is LinkDestination.Reverie -> {
        navigationState.postValue(ReverieStartState.Success(userLoaded, destination.landingPage, destination.showSplash))
      }
      is LinkDestination.Authentication -> {
        // When accountId is null this posts a null state, so observers must accept null.
        navigationState.postValue(
          destination.accountId?.let {
            ReverieStartState.Onboarding(
              it,
            )
          },
        )
      }
      else -> {}
    }
  }

  /**
   * The username and password are copied into authenticationDataStore before the request; the
   * username is sent as email with an empty transaction id and code, and missing values become
   * empty strings.
   */
  fun submitLogin() {
    tracker.trackLoginAttempt()
    loginForm.value?.showLoading = true
    val rememberDevice = loginForm.value?.rememberDevice == true
    accountRepository.setRememberDevice(rememberDevice)
    authenticationDataStore.mfaLabel = loginForm.value?.username
    authenticationDataStore.mfaMessage = loginForm.value?.password
    val phone = loginForm.value?.username
    disposables += accountRepository.verifyAndLogin(
      transactionId = "",
      email = phone.orEmpty(),
      password = loginForm.value?.password.orEmpty(),
      code = "",
      rememberDevice = rememberDevice,
    ).subscribeBy(
      onError = { error ->
        loginForm.value?.showLoading = false
        navigationState.postValue(
          when (error) {
            is BlinkError.ExpiredPasswordError -> ReverieStartState.ChangePassword(error.message)

            is BlinkError.MfaChallengeError -> {
              // A challenge stores the offered methods with mode NO_MATCH; if no methods are
              // offered, the posted state is null.
              authenticationDataStore.mfaContacts = error.availableMethods
              authenticationDataStore.mfaMethod = MfaMethodMode.NO_MATCH
              error.availableMethods?.let {
                ReverieStartState.MfaRequired(it)
              }
            }

            // Branch order matters: this catches every error except MfaVerifyError, so the cases
            // above must stay before it and the else branch sees only MfaVerifyError.
            !is BlinkError.MfaVerifyError -> ReverieStartState.Error(error.message)

            else -> {
              authenticationDataStore.mfaContacts = error.availableMethods
              authenticationDataStore.mfaMethod = MfaMethodMode.VERIFY
              error.availableMethods?.let {
                ReverieStartState.MfaRequired(it)
              }
            }
          },
        )
        (error as? BlinkError)?.let {
          // Only BlinkError failures are tracked; the response code is passed as both the first
          // and the third argument.
          tracker.trackLoginError(
            it.responseCode.toString(),
            it.message.toString(),
            it.responseCode.toString(),
          )
        }
      },
      onSuccess = { payload ->

        loginForm.value?.showLoading = false
        if (payload.account.phoneVerified || payload.account.emailVerified) {
          // Set before reloadUser so that its Success state, and any later Reverie destination,
          // carry true.
          userLoaded = true
          reloadUser()
          accountRepository.getProfile()?.let {
            tracker.trackLoginSuccess(it.id, it.phoneVerified || it.emailVerified, it.mobileNumber)
          }
        } else {
          // An account with neither phone nor email verified gets an error state and a session
          // refresh whose outcome is ignored.
          navigationState.postValue(ReverieStartState.Error(null))
          disposables += accountRepository.refreshSession().subscribeBy(
            onError = {},
            onComplete = {},
          )
        }
      },
    )
  }

  private fun reloadUser() {
    // Posts Success with the userLoaded value current at completion, or Error(null) if the call
    // fails.
    disposables += accountRepository.logout().subscribeBy(
      onError = { navigationState.postValue(ReverieStartState.Error(null)) },
      onComplete = { navigationState.postValue(ReverieStartState.Success(userLoaded)) },
    )
  }

  fun handlePasswordVisibilityToggle() {
    loginForm.value?.apply {
      shouldShowPassword = !shouldShowPassword
    }
  }

  fun getNavigationState(): LiveData<ReverieStartState> = navigationStateLiveData

  override fun onCleared() {
    disposables.dispose()
    super.onCleared()
  }

  fun clearPassword() {
    loginForm.value?.apply {
      password = null
    }
  }

  fun routeUser() {
    // A missing profile is handled like an unverified one, with an error state and a refresh;
    // userLoaded is left unchanged.
    accountRepository.getProfile()?.let {
      if (it.phoneVerified || it.emailVerified) {
        reloadUser()
      } else {
        navigationState.postValue(ReverieStartState.Error(null))
        disposables += accountRepository.refreshSession().subscribeBy(
          onError = {},
          onComplete = {},
        )
      }
    } ?: run {
      navigationState.postValue(ReverieStartState.Error(null))
      disposables += accountRepository.refreshSession().subscribeBy(
        onError = {},
        onComplete = {},
      )
    }
  }

  fun isRouted() = routed

  fun setRouted(routed: Boolean) {
    this.routed = routed
  }

  fun getLoginForm(): LiveData<ReverieStartForm> = loginFormLiveData
}
