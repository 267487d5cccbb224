/*
 * Fetches the invite code copy and the invite statistics once, when the ViewModel is built, and
 * exposes them as read-only LiveData. Both requests run through one zipped Single. Its
 * subscription is kept in a CompositeDisposable, which onCleared disposes so a pending result is
 * no longer delivered.
 */
package com.lanrono.blinkandroid.ecomm.share

import app.account.AccountService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrono.blinkandroid.cvo.network.account.GetInviteCodeCopyResponse
import com.lanrono.blinkandroid.cvo.network.account.InviteStatsResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

internal class ShareViewModel(
    private val accountRepository: AccountService
) : ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * Read once at construction and never refreshed by this class.
     */
    val shareHelper = accountRepository.getProfile()

    private val inviteStats = MutableLiveData<InviteStatsResponse>()
    val inviteStatsLive: LiveData<InviteStatsResponse> = inviteStats

    private val codeCopy = MutableLiveData<GetInviteCodeCopyResponse>()
    val codeCopyLive: LiveData<GetInviteCodeCopyResponse> = codeCopy

    /**
     * Results are observed on the main thread, so the LiveData can be set directly through value
     * rather than postValue.
     */
    init {
        // Both requests must succeed before either LiveData is set, so observers see code copy and
        // stats together or not at all; a failed request leaves both unset.
        disposables += Single.zip(
            accountRepository.getInviteCodeCopy("me"),
            accountRepository.getInviteStats(),
            BiFunction { codeCopy: GetInviteCodeCopyResponse, stats: InviteStatsResponse ->
                Pair(codeCopy, stats)
            }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    codeCopy.value = it.first
                    inviteStats.value = it.second
                },
                onError = { }
            )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
