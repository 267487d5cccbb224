/*
 * Runs the sign-up step. At construction, a user who is already signed in is handed to the
 * navigator with the stored profile. submit() registers the form's e-mail and password through the
 * account service; on completion it asks the navigator to move on from the CREATE_ACCOUNT step,
 * and on failure it posts a one-shot error that the fragment shows as a dialog.
 */
package com.lanrono.blinkandroid.shared.authentication.createaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountService
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.core.error.BlinkError
import com.lanrono.blinkandroid.shared.authentication.AuthFragment
import com.lanrono.blinkandroid.shared.authentication.AuthenticationNavigator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import ui.message.UserMessage
import util.consume.Event

/**
 * The first step of a new account: e-mail and password. A user who is already signed in is sent
 * on to the first step whose details the account still lacks.
 */
class AccountCreateViewModel(
    private val accountRepository: AccountService,
    private val navigator: AuthenticationNavigator
) : ViewModel() {

    /**
     * One form object lives as long as the view model; edits change its fields in place rather
     * than setting a new LiveData value.
     */
    val formState: LiveData<AccountCreateFormState> = MutableLiveData(AccountCreateFormState())

    /**
     * Errors are wrapped in an Event, which the fragment consume()s before showing a dialog.
     */
    private val mutableErrors = MutableLiveData<Event<UserMessage>>()
    val errors: LiveData<Event<UserMessage>> = mutableErrors

    private val disposables = CompositeDisposable()

    /**
     * Runs once per view model, so a configuration change, which keeps the view model, does not
     * route the user again.
     */
    init {
        if (accountRepository.isSignedIn()) {
            navigator.onUserLoaded(accountRepository.getProfile())
        }
    }

    fun submit() {
        val form = formState.value ?: return
        // A tap does nothing while the form is invalid or a request is already running.
        if (!form.isValid || form.isLoading) return
        form.isLoading = true
        // The two unnamed booleans are passed as they stand; a null e-mail or password is sent as
        // an empty string.
        disposables += accountRepository.registerAccount(form.email.orEmpty(), form.password.orEmpty(), false, true, form.rememberDevice)
            .subscribeBy(
                onError = { error ->
                    form.isLoading = false
                    mutableErrors.postValue(Event(errorMessage(error)))
                },
                onComplete = {
                    form.isLoading = false
                    navigator.navigateTo(AuthFragment.CREATE_ACCOUNT)
                }
            )
    }

    override fun onCleared() {
        // Disposing drops a pending registration, so its callbacks no longer touch the form or the
        // navigator.
        disposables.dispose()
        super.onCleared()
    }
}

/** The server's words for a refused step, or the generic ones. */
internal fun errorMessage(error: Throwable) =
    UserMessage(null, (error as? BlinkError)?.message, R.string.account_create_error, true)
