/*
 * Fetches a WalletBalance once, when the ViewModel is built, through
 * accountRepository.getNotificationSettings(). It exposes either the balance or an error category
 * as separate LiveData, both written with postValue. The subscription is disposed in onCleared.
 */
package com.lanrono.blinkandroid.ecomm.wallet

import app.account.AccountService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util3.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import app.wallet.model.WalletBalance

internal class WalletViewModel(
    private val accountRepository: AccountService
) : ViewModel() {

    private val balanceData = MutableLiveData<WalletBalance>()
    val balance: LiveData<WalletBalance> = balanceData

    /**
     * Holds the Int from ErrorMapper.errorCategory; after a failure, balance stays unset.
     */
    private val errorData = MutableLiveData<Int>()
    val error: LiveData<Int> = errorData

    private val disposables = CompositeDisposable()

    init {
        loadBalance()
    }

    private fun loadBalance() {
        disposables += accountRepository.getNotificationSettings()
            .subscribeBy(
                onError = { errorData.postValue(ErrorMapper.errorCategory(it)) },
                onSuccess = { walletBalance -> balanceData.postValue(walletBalance) }
            )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
