/*
 * Delegates clearing of cached account data to the injected account service.
 */
package app.mdv

import app.account.AccountService

class AccountClearer(private val accountRepository: AccountService) {

    fun clearAccount() = accountRepository.clearCachedData()
}
