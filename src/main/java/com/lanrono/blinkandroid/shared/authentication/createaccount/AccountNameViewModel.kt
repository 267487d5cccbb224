/*
 * Saves the first and last name. submit() validates the shared AccountNameState and sends the
 * trimmed names through updateUserInfo. On completion it reports the NAME step to the navigator; a
 * failure clears the loading flag and posts an error Event.
 */
package com.lanrono.blinkandroid.shared.authentication.createaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountService
import com.lanrono.blinkandroid.shared.authentication.AuthFragment
import com.lanrono.blinkandroid.shared.authentication.AuthenticationNavigator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import ui.message.UserMessage
import util.consume.Event

/** The account's first and last name; once saved, on to gender and date of birth. */
class AccountNameViewModel(
    private val accountRepository: AccountService,
    private val navigator: AuthenticationNavigator
) : ViewModel() {

    val accountNameState: LiveData<AccountNameState> = MutableLiveData(AccountNameState())

    private val mutableErrors = MutableLiveData<Event<UserMessage>>()
    val errors: LiveData<Event<UserMessage>> = mutableErrors

    private val disposables = CompositeDisposable()

    fun submit() {
        val state = accountNameState.value ?: return
        // Validity is judged on the names as typed; trimming happens only for the request.
        if (!state.isValid || state.isLoading) return
        // Set before the request so a repeated tap returns early until a callback clears it.
        state.isLoading = true
        // " Ann " is sent as "Ann", and a null name stays null.
        disposables += accountRepository.updateUserInfo(firstName = state.firstName?.trim(), lastName = state.lastName?.trim())
            .subscribeBy(
                onError = { error ->
                    state.isLoading = false
                    mutableErrors.postValue(Event(errorMessage(error)))
                },
                onComplete = {
                    state.isLoading = false
                    navigator.navigateTo(AuthFragment.NAME)
                }
            )
    }

    override fun onCleared() {
        // Disposing stops a pending save from calling back after the view model is cleared.
        disposables.dispose()
        super.onCleared()
    }
}
