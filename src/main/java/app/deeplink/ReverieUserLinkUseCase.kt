package app.deeplink

import app.account.AccountService
import android.net.Uri
import java.net.URL

/**
 * Given a deeplink specifying an account Id,
 * determine whether the account Id is a match to the current Consumer.
 */
class ReverieUserLinkUseCase(
    private val accountRepository: AccountService

) {

    /**
     * If the deeplink's account is the current one and it is verified, disables push.
     */
    private fun signOutIfNeeded(isCurrentUser: Boolean) {
        if (isCurrentUser && accountRepository.isVerified()) {
            accountRepository.setPushEnabled(false)
        }
    }

    private fun refreshSession() = accountRepository.refreshSession().subscribe({}, {})

    /**
     * Determine whether a protocol's userID matches the current Account's ID.
     */
    fun isCurrentAccount(accountId: String): Boolean {
        val account = accountRepository.getProfile()
        // A null profile never matches, because the non-null accountId is compared against null.
        val currentAccount = accountId == account?.id

        // A link for another account refreshes the session only when the account is opted into
        // SMS.
        if (!currentAccount && accountRepository.isSmsOptedIn()) {
            refreshSession()
        }

        // Runs for every link, but push is disabled only for the current, verified account.
        signOutIfNeeded(currentAccount)
        return currentAccount
    }

    /**
     * Hosts must match exactly, so subdomains or other host casing fail; the path prefix includes
     * the trailing slash.
     */
    fun isVerificationUrl(url: URL) = (url.host == "pharmacy.example" || url.host == "staging.pharmacy.example") &&
            url.path.startsWith("/order-service/onboarding/verify/")

    /**
     * Links built here always use the staging host, which isVerificationUrl accepts.
     */
    companion object {
        /**
         * Use to generate links positively matched by
         * [ReverieUserLinkUseCase.isVerificationUrl].
         *
         * @param code the last segment of the link path
         * @return a parsed Uri
         */
        fun buildVerifyUri(
            code: String
        ) = Uri.parse("https://staging.pharmacy.example/order-service/onboarding/verify/$code")
    }
}
