package com.lanrono.blinkandroid.api;

import com.lanrono.blinkandroid.managers.BlinkAccountManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import timber.log.Timber;

/**
 * Refreshes the signed-in account's data each time the main screen resumes; the screen disposes
 * the returned subscription with its own. With no account there is nothing to refresh.
 */
public final class SessionRefresher {

    private SessionRefresher() {
    }

    public static Disposable start() {
        BlinkAccountManager accountManager = BlinkAccountManager.get();
        if (accountManager.getAccount() == null) {
            return Disposables.disposed();
        }
        return accountManager.refreshAccountData()
                .subscribe(userData -> Timber.d("SessionRefresher: account data refreshed"),
                        throwable -> Timber.e(throwable, "SessionRefresher: refresh failed"));
    }
}
