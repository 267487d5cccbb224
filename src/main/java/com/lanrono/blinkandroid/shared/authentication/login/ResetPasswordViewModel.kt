/*
 * Holds the reset form and sends its new password with the link's token to the account service.
 * isLoading is true from the moment of sending until the server answers. Each answer is posted as
 * a one-time Boolean event.
 */
package com.lanrono.blinkandroid.shared.authentication.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import util.consume.Event

/**
 * Sets a new password with the token of a password-reset link. The result is true once the
 * server took the new password.
 */
class ResetPasswordViewModel(private val accountRepository: AccountService) : ViewModel() {

    /**
     * The same form object lives here for the life of the view model. Only its fields change.
     */
    val state: LiveData<ResetPasswordState> = MutableLiveData(ResetPasswordState())

    private val mutableResult = MutableLiveData<Event<Boolean>>()
    val result: LiveData<Event<Boolean>> = mutableResult

    /**
     * The fragment sets this from its arguments. A null token is sent as an empty string.
     */
    var token: String? = null

    private val disposables = CompositeDisposable()

    fun resetPassword() {
        val form = state.value ?: return
        val password = form.password.orEmpty()
        form.isLoading = true
        // The reset is a completion-only call, so success comes through onComplete. Any error
        // posts false.
        disposables += accountRepository.resetPassword(password, password, token.orEmpty())
            .subscribeBy(
                onError = {
                    form.isLoading = false
                    mutableResult.postValue(Event(false))
                },
                onComplete = {
                    form.isLoading = false
                    mutableResult.postValue(Event(true))
                }
            )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
