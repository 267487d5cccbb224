/*
 * Builds the list of entries for the "more" menu and republishes it each time the account changes.
 * The account service emits an Account, `observeMenu` maps each one through `chooseMenu`, and
 * `chooseMenu` picks the signed-out or signed-in list. The signed-in list also reads the stored
 * profile to decide whether to add the pharmacy section and to fill in the footer email. The
 * balance string is fixed when `observeMenu` is called, so showing a new balance takes a new call
 * and a new subscription.
 */
package app.more

import app.account.AccountService
import app.gallelin.Account
import io.reactivex.schedulers.Schedulers
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.more.MoreDestination
import com.lanrono.blinkandroid.ecomm.more.MoreItem
import com.lanrono.blinkandroid.ecomm.more.MoreItem.ListItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class MoreMenuProvider(private val accountRepository: AccountService) {

    /**
     * Returns four headed sections with 20 list items, then an optional pharmacy section, then a
     * footer, which is always the last entry. That gives 25 entries, or 27 when the profile's
     * `isReverieUser` is true. Only the wallet item carries `balance`, and a null balance is
     * passed through unchanged.
     */
    private fun buildSignedInMenu(balance: String?): List<MoreItem> {
        val menu = mutableListOf<MoreItem>()

        menu.apply {
            add(MoreItem.Header(R.string.header_funding_credits))
            add(MoreItem.ListItem(R.string.more_referral_credit, MoreDestination.REFERRAL_CREDIT))
            add(MoreItem.ListItem(R.string.more_blink_wallet, MoreDestination.BLINK_WALLET, balance))
            add(ListItem(R.string.more_apply_promo, MoreDestination.APPLY_PROMO))
            add(ListItem(R.string.more_free_meds, MoreDestination.FREE_MEDS))
            add(MoreItem.Header(R.string.header_using_blink))
            add(ListItem(R.string.more_how_blink_works, MoreDestination.HOW_BLINK_WORKS))
            add(ListItem(R.string.more_patient_help, MoreDestination.PATIENT_HELP))
            add(ListItem(R.string.more_pharmacist_help, MoreDestination.PHARMACY_HELP))
            add(ListItem(R.string.more_participating_pharmacies, MoreDestination.PHARMACY_MAP))
            add(ListItem(R.string.more_faqs, MoreDestination.FAQ))
            add(ListItem(R.string.more_contact_us, MoreDestination.CONTACT_US))
            add(MoreItem.Header(R.string.header_account_info))
            add(ListItem(R.string.more_transactions_refunds, MoreDestination.TRANSACTIONS))
            add(ListItem(R.string.more_payment_method, MoreDestination.PAYMENT_METHOD))
            add(ListItem(R.string.more_profile_settings, MoreDestination.PROFILE))
            add(ListItem(R.string.more_delivery_address, MoreDestination.DELIVERY_ADDRESS))
            add(ListItem(R.string.more_change_password, MoreDestination.CHANGE_PASSWORD))
            add(MoreItem.Header(R.string.blink_health))
            add(ListItem(R.string.more_rate_the_app, MoreDestination.RATE_THE_APP))
            add(ListItem(R.string.more_about_us, MoreDestination.ABOUT_US))
            add(ListItem(R.string.more_privacy_policy, MoreDestination.PRIVACY_POLICY))
            add(ListItem(R.string.more_terms, MoreDestination.TERMS_OF_USE))
            add(ListItem(R.string.more_hipaa, MoreDestination.HIPAA_PRIVACY))
        }

        // The profile is read here and again for the footer. A null profile counts as false, so no
        // pharmacy section is added.
        if (accountRepository.getProfile()?.isReverieUser == true) {
            menu.apply {
                add(MoreItem.Header(R.string.header_pharmacy))
                add(ListItem(R.string.jaldero_switch_go_to_blink_pharmacy, MoreDestination.SWITCH_TO_BHP))
            }
        }

        // The `true` marks a signed-in footer. The email is null when no profile is stored.
        menu.add(MoreItem.Footer(true, accountRepository.getProfile()?.email))

        return menu
    }

    /**
     * An account with `isPhantom` set gets the signed-out menu and `balance` is ignored. Any other
     * account gets the signed-in menu.
     */
    private fun chooseMenu(balance: String?, account: Account): List<MoreItem> =
        if (account.isPhantom) {
            buildSignedOutMenu()
        } else {
            buildSignedInMenu(balance)
        }

    /**
     * Returns 15 entries: three headers, 11 list items and a footer. It has no balance, no wallet
     * or account-settings items, and no profile lookup.
     */
    private fun buildSignedOutMenu(): List<MoreItem> {
        val menu = mutableListOf<MoreItem>()

        menu.apply {
            add(MoreItem.Header(R.string.header_account_info))
            add(ListItem(R.string.more_sign_in, MoreDestination.SIGN_IN))
            add(ListItem(R.string.more_create_account, MoreDestination.CREATE_ACCOUNT))
            add(MoreItem.Header(R.string.header_using_blink))
            add(ListItem(R.string.more_how_blink_works, MoreDestination.HOW_BLINK_WORKS))
            add(ListItem(R.string.more_participating_pharmacies, MoreDestination.PHARMACY_MAP))
            add(ListItem(R.string.more_faqs, MoreDestination.FAQ))
            add(ListItem(R.string.more_contact_us, MoreDestination.CONTACT_US))
            add(MoreItem.Header(R.string.blink_health))
            add(ListItem(R.string.more_rate_the_app, MoreDestination.RATE_THE_APP))
            add(ListItem(R.string.more_about_us, MoreDestination.ABOUT_US))
            add(ListItem(R.string.more_privacy_policy, MoreDestination.PRIVACY_POLICY))
            add(ListItem(R.string.more_terms, MoreDestination.TERMS_OF_USE))
            add(ListItem(R.string.more_hipaa, MoreDestination.HIPAA_PRIVACY))
            // The footer passes `false` and no email, unlike the signed-in footer.
            add(MoreItem.Footer(false))
        }

        return menu
    }

    /**
     * Subscription to the account stream happens on the io scheduler, and each emitted account is
     * mapped to a fresh list. The Observable-to-Flowable conversion uses DROP, so lists emitted
     * while the subscriber has no outstanding request are discarded rather than buffered.
     */
    fun observeMenu(balance: String?): Flowable<List<MoreItem>> =
        accountRepository.observeAccountChanges()
            .subscribeOn(Schedulers.io())
            .map { chooseMenu(balance, it) }
            .toFlowable(BackpressureStrategy.DROP)
}
