/*
 * Shows the More tab as a list of menu rows and sends each tapped row to a dialog, activity or web
 * page. When the view is created, the fragment attaches its lazily built MoreAdapter to the
 * RecyclerView, asks EcommMoreViewModel to load the items, and pushes each list the view model
 * publishes into the adapter. Row taps reach handleItemClick, which maps a MoreDestination to one
 * private helper, while the logout row goes straight to the view model. Most dialogs are shown in
 * childFragmentManager, and some helpers log a tracker event before opening their target.
 */
package com.lanrono.blinkandroid.ecomm.more

import app.account.AccountService
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.changepassword.ChangePasswordDialogFragment
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.more.MoreDestination.*
import com.lanrono.blinkandroid.reverie.expswitch.SwitchExperienceToReverieDialogFragment
import com.lanrono.blinkandroid.shared.addresscapture.AddressCaptureDialogFragment
import com.lanrono.blinkandroid.shared.authentication.AuthenticationActivity
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapActivity
import contactus.ui.ContactUsDialog
import app.ui.coupon.CouponFragment
import app.databinding.EcommMoreFragmentBinding
import app.decoration.DividerDecoration
import com.lanrono.blinkandroid.common.observe
import app.ui.ext2.openUrl
import com.lanrono.blinkandroid.common.showOnce as showFragment
import howitworks.HowBlinkWorksDialogFragment
import javax.inject.Inject
import app.ui.more.MoreItemViewHolder
import app.belritro.fragment.PatientInstructionsFragment
import payment.selector.OwningPartnerFilter
import payment.selector.PaymentSelectorDialogFragment
import pharmacyhelp.PharmacyHelpDialogFragment
import profile.ProfileFragment
import referral.HelpDialog
import app.share.ShareFragment
import app.transactions.TransactionsDialogFragment
import app.wallet.WalletDialogFragment

class EcommMoreFragment : Hilt_EcommMoreFragment() {

    @Inject lateinit var tracker: MoreTracker
    @Inject lateinit var accountRepository: AccountService

    private val viewModel: EcommMoreViewModel by viewModels()

    /**
     * The adapter is built once per fragment instance on first use, so it outlives each view and
     * is reattached whenever the view is recreated. It receives both click handlers as function
     * references.
     */
    private val adapter by lazy {
        MoreAdapter(this::handleItemClick, this::handleLogoutClick)
    }

    private fun startCreateAccount() = AuthenticationActivity.Launcher.launch(requireActivity(), destinationKey = "create_account")

    /**
     * Maps a tapped row's destination to its helper. Any destination not listed here falls to
     * else, and the tap does nothing.
     */
    private fun handleItemClick(destination: MoreDestination) {
        when (destination) {
            SIGN_IN -> startSignIn()
            CREATE_ACCOUNT -> startCreateAccount()
            REFERRAL_CREDIT -> referralCredits()
            BLINK_WALLET -> showBlinkWallet()
            APPLY_PROMO -> applyPromoCode()
            FREE_MEDS -> showFreeMeds()
            HOW_BLINK_WORKS -> findBlink()
            PATIENT_HELP -> belriTro()
            PHARMACY_HELP -> pharmacistHelp()
            PHARMACY_MAP -> openPharmacyMap()
            FAQ -> openFaq()
            CONTACT_US -> contactUs()
            TRANSACTIONS -> transaction()
            PAYMENT_METHOD -> paymentMethod()
            PROFILE -> profile()
            CHANGE_PASSWORD -> changePassword()
            DELIVERY_ADDRESS -> deliveryAddress()
            RATE_THE_APP -> rateTheApp()
            ABOUT_US -> openAboutUs()
            PRIVACY_POLICY -> openPrivacyData()
            TERMS_OF_USE -> openTerms()
            HIPAA_PRIVACY -> openHipaaPrivacy()
            SWITCH_TO_BHP -> showSwitchToBhp()
            else -> Unit
        }
    }

    /**
     * Logout has its own callback rather than a MoreDestination. The view model raises its loading
     * flag while the request runs.
     */
    private fun handleLogoutClick() = viewModel.logout()

    private fun pharmacistHelp() {
        tracker.trackPharmacistInstructions()
        PharmacyHelpDialogFragment.show(childFragmentManager)
    }

    private fun openPharmacyMap() {
        tracker.trackParticipatingPharmaciesSearch()
        startActivity(Intent(activity, PharmacySearchMapActivity::class.java))
    }

    /**
     * The dialog is shown through the showOnce extension, imported as showFragment, with the class
     * name as its tag.
     */
    private fun showSwitchToBhp() = SwitchExperienceToReverieDialogFragment()
        .showFragment(childFragmentManager, "SwitchExperienceToReverieDialogFragment")

    /**
     * openUrl is called on the nullable context, as in the other URL helpers, so nothing opens
     * when the fragment has no context.
     */
    private fun openAboutUs() = context?.openUrl("https://pharmacy-app.example/m/about")

    private fun deliveryAddress() = AddressCaptureDialogFragment.show(childFragmentManager)

    @Suppress("DEPRECATION")
    private fun changePassword() = ChangePasswordDialogFragment.show(childFragmentManager)

    private fun contactUs() {
        tracker.trackContactUs()
        ContactUsDialog.Launcher.show(childFragmentManager)
    }

    private fun applyPromoCode() = CouponFragment.show(childFragmentManager)

    private fun openFaq() = context?.openUrl("https://pharmacy-app.example/m/faq")
    private fun referralCredits() = HelpDialog.show(childFragmentManager)

    private fun openHipaaPrivacy() =
        context?.openUrl("https://www.pharmacy-app.example/m/legal/notice-of-privacy-practices")

    private fun findBlink() = HowBlinkWorksDialogFragment.show(childFragmentManager)

    private fun belriTro() {
        tracker.trackPatientInstructions()
        PatientInstructionsFragment.show(childFragmentManager)
    }

    private fun paymentMethod() =
        PaymentSelectorDialogFragment.show(childFragmentManager, includeAddButton = true, filterId = OwningPartnerFilter.NoPartnerFilter.filterId)


    private fun openPrivacyData() = context?.openUrl("https://pharmacy-app.example/m/privacy-policy")

    // Opens the Play Store app; falls back to the browser when it can't be started
    private fun rateTheApp() {
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW).apply {
                    data =
                        Uri.parse("https://play.google.com/store/apps/details?id=com.lanrono.blinkandroid")
                    // setPackage limits the intent to the store app. If that app is missing,
                    // startActivity throws, and the catch falls back to opening the same page
                    // through openUrl.
                    setPackage("com.android.vending")
                }
            )
        } catch (e: Exception) {
            context?.openUrl("https://play.google.com/store/apps/details?id=com.lanrono.blinkandroid")
        }
    }

    private fun showFreeMeds() = ShareFragment.show(childFragmentManager)

    private fun openTerms() = context?.openUrl("https://pharmacy-app.example/m/terms-of-use")

    @Suppress("DEPRECATION")
    private fun transaction() = TransactionsDialogFragment.Factory.show(childFragmentManager)

    @Suppress("DEPRECATION")
    private fun showBlinkWallet() = WalletDialogFragment.show(childFragmentManager)

    @Suppress("DEPRECATION")
    private fun profile() = ProfileFragment.show(childFragmentManager)

    /**
     * Unlike startCreateAccount, this launch also passes a request code along with its destination
     * key.
     */
    private fun startSignIn() =
        AuthenticationActivity.Launcher.launch(
            requireActivity(),
            requestCode = 770001,
            destinationKey = "login"
        )

    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * root itself. The binding gets this fragment's view model so layout expressions can read it.
     */
    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = EcommMoreFragmentBinding.inflate(inflater, container, false).run {
        viewModel = this@EcommMoreFragment.viewModel
        root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the RecyclerView the shared adapter and a divider decoration tied to
        // MoreItemViewHolder.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).run {
            adapter = this@EcommMoreFragment.adapter
            addItemDecoration(DividerDecoration(MoreItemViewHolder::class, context, 0f))
        }
        // Loading starts before observing. This is harmless because LiveData delivers its latest
        // value to an observer when it becomes active.
        viewModel.loadMoreItems()
        observe(viewModel.moreItems) { adapter.setItems(it) }

        tracker.trackMoreTab()
    }

    override fun onDestroyView() {
        // Detaches the adapter before the view is destroyed. The adapter lives as long as the
        // fragment, and without this it would stay registered with the destroyed RecyclerView.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = null
        super.onDestroyView()
    }
}
