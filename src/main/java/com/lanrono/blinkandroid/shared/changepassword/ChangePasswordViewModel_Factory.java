/*
 * A Provider that builds ChangePasswordViewModel. Callers get it through create(). newInstance()
 * builds the view model directly from an AccountService already in hand, and get() uses
 * newInstance() with a service taken from the stored provider.
 */
package com.lanrono.blinkandroid.shared.changepassword;

import app.account.AccountService;
import javax.inject.Provider;

/**
 * Builds a new ChangePasswordViewModel on every get(), pulling a fresh value from the provider
 * each time.
 */
public final class ChangePasswordViewModel_Factory implements Provider<ChangePasswordViewModel> {
    private final Provider<AccountService> accountServiceProvider;

    public ChangePasswordViewModel_Factory(Provider<AccountService> provider) {
        this.accountServiceProvider = provider;
    }

    public static ChangePasswordViewModel_Factory create(Provider<AccountService> provider) {
        return new ChangePasswordViewModel_Factory(provider);
    }

    public static ChangePasswordViewModel newInstance(AccountService accountService) {
        return new ChangePasswordViewModel(accountService);
    }

    @Override
    public ChangePasswordViewModel get() {
        return newInstance(this.accountServiceProvider.get());
    }
}
