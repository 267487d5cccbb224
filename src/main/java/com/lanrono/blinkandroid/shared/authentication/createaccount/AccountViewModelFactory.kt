/*
 * Builds each account-step view model from one shared account service and navigator, choosing the
 * constructor by exact class.
 */
package com.lanrono.blinkandroid.shared.authentication.createaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.AccountService
import com.lanrono.blinkandroid.shared.authentication.AuthenticationNavigator

/**
 * Makes the view models of the account steps, which share the account service and the
 * authentication flow's navigator.
 */
class AccountViewModelFactory(
    private val accountRepository: AccountService,
    private val navigator: AuthenticationNavigator
) : ViewModelProvider.Factory {

    /**
     * The cast to T holds because each branch builds exactly the class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        // The match is class equality, so a subclass of a listed view model falls through to the
        // exception.
        AccountCreateViewModel::class.java -> AccountCreateViewModel(accountRepository, navigator)
        AccountNameViewModel::class.java -> AccountNameViewModel(accountRepository, navigator)
        AccountGenderDobViewModel::class.java -> AccountGenderDobViewModel(accountRepository, navigator)
        // The phone step takes no navigator; it reports completion through its own event.
        AccountPhoneZipViewModel::class.java -> AccountPhoneZipViewModel(accountRepository)
        else -> throw IllegalArgumentException("No account view model " + modelClass.name)
    } as T
}
