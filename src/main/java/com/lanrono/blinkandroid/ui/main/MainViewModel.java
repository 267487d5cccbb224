package com.lanrono.blinkandroid.ui.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.coupon.CouponRepository;
import app.prefs.PreferenceStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import timber.log.Timber;

/**
 * The main screen's state: the first-app coupon, offered once, and the messages that applying a
 * referral code leaves for the user.
 */
public class MainViewModel extends ViewModel {

    private final CouponRepository couponRepository;
    private final PreferenceStore preferenceStore;
    // Told once: a re-created screen observing again does not get the coupon or a message a second time.
    private final MutableLiveData<String> firstCoupon = new app.util.SingleLiveEvent<>();
    private final MutableLiveData<String> messages = new app.util.SingleLiveEvent<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MainViewModel(CouponRepository couponRepository, PreferenceStore preferenceStore) {
        this.couponRepository = couponRepository;
        this.preferenceStore = preferenceStore;
    }

    public LiveData<String> getFirstCoupon() {
        return firstCoupon;
    }

    public LiveData<String> getMessages() {
        return messages;
    }

    /** Looks up the first-app coupon until it has been shown once. */
    public void refresh() {
        if (preferenceStore.getHasShownFirstCoupon()) {
            return;
        }
        disposables.add(couponRepository.fetchFirstCouponAmount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(amount -> {
                    if (!preferenceStore.getHasShownFirstCoupon()) {
                        preferenceStore.setHasShownFirstCoupon(true);
                        firstCoupon.setValue(amount);
                    }
                }, throwable -> Timber.e(throwable, "refresh(): no first coupon")));
    }

    public void applyReferralCode(String referralCode) {
        disposables.add(couponRepository.applyCoupon(referralCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(coupon -> messages.setValue("Referral Code " + referralCode + " applied."),
                        throwable -> messages.setValue(throwable.getMessage())));
    }

    public void onLoggedIn() {
        refresh();
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
