/*
 * Holds the More menu list and a logout loading flag. loadMoreItems reads the account's
 * notification settings, then subscribes to the menu stream using that result's totalValue as the
 * balance, and publishes each emitted list to moreItems. logout runs the account observable and
 * holds the loading flag up until it completes or fails. All subscriptions share one
 * CompositeDisposable, which onCleared disposes.
 */
package com.lanrono.blinkandroid.ecomm.more

import app.account.AccountService
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import app.more.AccountObservableProvider
import app.more.MoreMenuProvider

class EcommMoreViewModel(
    private val logoutUser: AccountObservableProvider,
    private val moreItemsUseCase: MoreMenuProvider,
    private val accountRepository: AccountService,
) : ViewModel() {

    private val moreItemsData: MutableLiveData<List<MoreItem>> = MutableLiveData()
    val moreItems: LiveData<List<MoreItem>>
        get() = moreItemsData

    /**
     * The LiveData value is set once in init and then changed in place through set, so LiveData
     * observers are not notified again. Changes reach views only through the ObservableBoolean's
     * own callbacks.
     */
    private val loadingData: MutableLiveData<ObservableBoolean> = MutableLiveData()

    val loading: LiveData<ObservableBoolean>
        get() = loadingData

    private val mDisposables = CompositeDisposable()

    init {
        loadingData.value = ObservableBoolean(false)
    }

    fun loadMoreItems() {
        // The menu subscription is created inside onSuccess and added to the same disposables. A
        // failed settings call is only printed, and moreItems then gets no value. postValue works
        // even if the menu stream emits off the main thread.
        mDisposables += accountRepository.getNotificationSettings()
            .subscribeBy(
                onError = { it.printStackTrace() },
                onSuccess = {
                    mDisposables += moreItemsUseCase.observeMenu(
                        balance = it.totalValue
                    )
                        .subscribeBy(
                            onNext = {
                                moreItemsData.postValue(it)
                            }
                        )
                }
            )
    }

    override fun onCleared() {
        mDisposables.dispose()
        super.onCleared()
    }

    fun logout() {
        loadingData.value?.set(true)
        // The loading flag is cleared on the main thread on both completion and error.
        mDisposables += logoutUser.getAccountObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    loadingData.value?.set(false)
                },
                onComplete = { loadingData.value?.set(false) }
            )
    }
}
