/*
 * Applies a coupon code through CouponRepository and reports the outcome as LiveData. Loading is
 * set on the caller's thread first. The repository call then runs on the io scheduler and posts
 * either Success with the coupon's name or Error. Subscriptions are held in one
 * CompositeDisposable, which is disposed when the view model is cleared.
 */
package com.lanrono.blinkandroid.ecomm.coupon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.coupon.CouponRepository
import app.ui.coupon.CouponViewState as CouponState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class CouponViewModel(private val couponRepository: CouponRepository) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val mutableCouponState: MutableLiveData<CouponState> = MutableLiveData()
    val couponState: LiveData<CouponState> = mutableCouponState

    fun applyCoupon(couponCode: String) {
        // This uses value rather than postValue, so applyCoupon must be called on the main thread.
        mutableCouponState.value = CouponState.Loading
        disposables += couponRepository
            .applyCoupon(couponCode)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    mutableCouponState.postValue(CouponState.Error(it))
                },
                onSuccess = { coupon ->
                    mutableCouponState.postValue(CouponState.Success(coupon.name))
                },
            )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
