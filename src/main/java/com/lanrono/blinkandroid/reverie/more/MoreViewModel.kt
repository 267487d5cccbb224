/*
 * Backs the More screen. loadItems posts the profile email together with the item list. signOut
 * reports Loading, then Success or Idle, depending on how the session refresh ends. Subscriptions
 * are collected in one CompositeDisposable that is disposed in onCleared.
 */
package com.lanrono.blinkandroid.reverie.more

import app.account.AccountService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import app.result.Result
import util.AppChecker

class MoreViewModel(
    private val accountRepository: AccountService
) : ViewModel() {

    val items = MutableLiveData<MoreData>()

    private val disposables = CompositeDisposable()

    private fun getMoreItems(): List<MoreItemEnum> {
        // When that package is installed, BH and SWITCH are dropped. Otherwise every enum value is
        // shown in declaration order.
        return when (AppChecker.isInstalled("com.lanrono.blinkandroid")) {
            true ->
                MoreItemEnum.values().toList().filter { it != MoreItemEnum.BH && it != MoreItemEnum.SWITCH }
            false -> MoreItemEnum.values().toList()
        }
    }

    fun loadItems() {
        // postValue lets this run off the main thread, but getProfile is called synchronously on
        // the caller's thread.
        items.postValue(
            MoreData(
                accountRepository.getProfile().email,
                getMoreItems()
            )
        )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    private val _onSignOutState = MutableLiveData<Result<Unit>>()
    val onSignOutState: LiveData<Result<Unit>>
        get() = _onSignOutState

    fun signOut() {
        // value is set directly, so signOut must be called on the main thread. The later results
        // use postValue.
        _onSignOutState.value = Result.Loading
        disposables += accountRepository.refreshSession()
            .subscribeBy(
                onError = { _onSignOutState.postValue(Result.Idle) },
                onComplete = { _onSignOutState.postValue(Result.Success(Unit)) }
            )
    }
}
