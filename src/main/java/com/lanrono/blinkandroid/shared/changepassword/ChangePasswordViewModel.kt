package com.lanrono.blinkandroid.shared.changepassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountService
import app.result.Result
import app.ui.changepassword.ChangePasswordForm
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Holds the change-password form and sends the change to the account service. The state goes
 * Loading, then Success, or Idle when the service refuses the change.
 */
class ChangePasswordViewModel @Inject constructor(
    private val accountService: AccountService
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val form: LiveData<ChangePasswordForm> = MutableLiveData(ChangePasswordForm())

    private val state = MutableSharedFlow<Result<Unit>>(extraBufferCapacity = 2)
    val changePasswordState: Flow<Result<Unit>> = state

    fun changePassword() {
        // Sent only when the form shows no error (each error 0); its errors stay on the form.
        val current = form.value?.takeIf { f -> listOf(f.currentPasswordError, f.newPasswordError, f.confirmPasswordError).all { it == 0 } } ?: return
        state.tryEmit(Result.Loading)
        disposables += accountService
            .changePassword(current.currentPassword.orEmpty(), current.newPassword.orEmpty())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { state.tryEmit(Result.Idle) },
                onComplete = { state.tryEmit(Result.Success(Unit)) }
            )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
