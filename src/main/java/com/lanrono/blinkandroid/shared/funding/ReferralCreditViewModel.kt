/*
 * Loads invite statistics once, when the view model is created, and copies the response fields
 * into LiveData properties for the UI to observe. The result is handled on the main thread, a
 * failure is only logged, and the subscription is disposed in onCleared.
 */
package com.lanrono.blinkandroid.shared.funding

import android.util.Log
import app.account.AccountService
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrono.blinkandroid.cvo.network.account.InviteStatsResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/*
 * ReferralCreditViewModel
 *
 * Loads invite statistics from the account repository
 * and exposes them as LiveData.
 */
class ReferralCreditViewModel(private val accountRepo: AccountService) : ViewModel() {

    private val disposables = CompositeDisposable()

    val inviteCount = MutableLiveData<Int>()
    val shareMessage = MutableLiveData<String>()

    val creditText = MutableLiveData<String>()

    val referralCode = MutableLiveData<String>()
    val rewardAmount = MutableLiveData<Int>()

    init { loadInviteStats() }

    private fun loadInviteStats() {
        // fetch the invite stats and handle the result on the main thread
        accountRepo.getInviteStats()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { logLoadError(it) }, onSuccess = { applyStats(it) })
            .addTo(disposables)
    }

    /**
     * Only logs the error; no LiveData changes, so observers keep whatever values they already
     * had.
     */
    private fun logLoadError(error: Throwable) {
        Log.e("ReferralCreditViewModel", "Failed to load invite stats", error)
    }

    // Loaded stats are pushed into the LiveData properties
    private fun applyStats(loadedStats: InviteStatsResponse) {
        // Each nullable field is posted only when present, so a missing field leaves its LiveData
        // at the previous value, which is unset on the first load.
        loadedStats.senderIncentiveCouponsAvailable?.let {
            inviteCount.postValue(it) }

        loadedStats.senderIncentiveAmountPending?.let { referralCode.postValue(it) }

        // Assigned with setValue rather than postValue; this is allowed because loadInviteStats
        // observes on the main thread.
        creditText.value = loadedStats.newUserFilled.toString()

        loadedStats.senderIncentiveAmountAvailable?.let { shareMessage.postValue(it) }
        loadedStats.newUserCreatedButNotFilled?.let { rewardAmount.postValue(it) }
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
