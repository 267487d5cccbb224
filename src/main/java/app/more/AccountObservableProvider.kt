/*
 * Exposes the account service's session refresh as an observable source.
 */
package app.more

import app.account.AccountService

class AccountObservableProvider(private val accountRepo: AccountService) {
    fun getAccountObservable() = accountRepo.refreshSession()
}
