/*
 * Drives a password reset screen. It holds the email in a LoginState form, sends the reset request
 * for that email, and reports the outcome as a ForgotPasswordEvent carrying a string resource.
 * isProcessing on the form is raised while the request runs and lowered again in either callback.
 */
package com.lanrono.blinkandroid.shared.login

import app.account.AccountService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.shared.authentication.login.LoginState
import events.ForgotPasswordEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class ForgotPasswordViewModel(private val accountRepository: AccountService) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val mutableForm = MutableLiveData<LoginState>()
    private val mutableMessage = MutableLiveData<ForgotPasswordEvent>()
    val form: LiveData<LoginState> = mutableForm
    val message: LiveData<ForgotPasswordEvent> = mutableMessage

    init {
        mutableForm.postValue(LoginState())
    }

    /**
     * Posts a brand-new LoginState, so every other form field, including isProcessing, goes back
     * to its default.
     */
    fun setEmailAddress(emailAddress: String) {
        val state = LoginState()
        state.email = emailAddress
        mutableForm.postValue(state)
    }

    fun requestPasswordReset() {
        mutableForm.value?.isProcessing = true
        // Reads form.value, which shows a posted email only after the main thread has applied it;
        // with no email set, no request is made.
        mutableForm.value?.email?.let { emailAddress ->
            accountRepository.requestPasswordReset(emailAddress)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    form.value?.isProcessing = false
                    mutableMessage.postValue(ForgotPasswordEvent.Error(R.string.forgot_password_error))
                }, onComplete = {
                    form.value?.isProcessing = false
                    mutableMessage.postValue(ForgotPasswordEvent.Success(R.string.forgot_password_success))
                })
                .addTo(disposables)
        }
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
