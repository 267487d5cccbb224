package com.lanrono.blinkandroid.ui.auth.pages.v2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrono.blinkandroid.managers.BlinkAccountManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Signs the login page's email and password in through the session and reports each step as a
 * LoginPageStateView.
 */
class LoginPageViewModel @Inject constructor(
    private val accountManager: BlinkAccountManager
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val _state = MutableLiveData<LoginPageStateView>()
    val state: LiveData<LoginPageStateView> = _state

    fun login(email: String, password: String) {
        _state.value = LoginPageStateView.InFlight
        // Validated once the account manager holds the signed-in account, which the wizard then
        // checks for a complete profile.
        disposables.add(accountManager.loginUser(email, password)
            .flatMapMaybe { data ->
                accountManager.queryAccount().filter { data.account.id == it.get()?.id }.firstElement()
            }
            .subscribe({ _state.postValue(LoginPageStateView.Validated) },
                { _state.postValue(LoginPageStateView.Error(it)) }))
    }

    override fun onCleared() {
        disposables.clear()
    }
}
