/*
 * Shows the More tab: a list of account and app entries whose taps open dialogs, activities or web
 * pages, plus a sign-out action. When the view is created, the fragment tracks the screen,
 * observes the view model's items and sign-out state, and then asks it to load the items.
 * populateItems builds a MoreAdapter whose click callback feeds onMoreItemSelected, which sends
 * each entry to its own handler. Sign-out goes through the view model, and onSignOutStateChanged
 * shows progress, shows an error dialog, or resets EvdeDex and moves to another activity. Most
 * taps are recorded through trackingUtils before the handler acts.
 */
package com.lanrono.blinkandroid.reverie.more

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.LandingPage
import form.ProfileSettingsDialogFragment
import app.ui.changepassword.ChangePasswordDialogFragment
import app.util.DialogFactory.createDialogWithDefaults
import app.util.setGone
import app.util.setVisible
import analytics.AnalyticsTracker
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ReverieStartActivity
import app.result.Result
import com.lanrono.blinkandroid.ecomm.MainEcommActivity
import com.lanrono.blinkandroid.reverie.expswitch.SwitchExperienceToEcommDialogFragment
import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexAction
import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController
import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexListener
import com.lanrono.blinkandroid.reverie.singlefragmentactivity.SingleFragment
import com.lanrono.blinkandroid.reverie.singlefragmentactivity.SingleFragmentActivity
import com.lanrono.blinkandroid.reverie.transactions.TransactionsActivity
import com.lanrono.blinkandroid.shared.addresscapture.AddressCaptureDialogFragment
import com.lanrono.blinkandroid.ui.misc.WebViewActivity
import com.lanrono.blinkandroid.util.DialogUtils
import util.AppChecker
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.common.showOnce as showDialog
import payment.selector.OwningPartnerFilter
import payment.selector.PaymentSelectorDialogFragment

class MoreFragment : Hilt_MoreFragment() {
    private val viewModel: MoreViewModel by viewModels()
    /**
     * Must be assigned before onViewCreated, which calls trackScreen on it; reading it while unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var trackingUtils: AnalyticsTracker
    lateinit var evdeDexController: EvdeDexController

    /**
     * Null when the host activity is not a EvdeDexListener, so the reset in signOut is skipped
     * there. Lazy because the activity is not attached when the fragment is built.
     */
    private val listener by lazy { requireActivity() as? EvdeDexListener }

    /**
     * Binds both view-model streams to this fragment's handlers; onViewCreated calls it once for
     * each new view.
     */
    private fun initViewModelObserver() {
        observe(viewModel.items, ::populateItems)
        observe(viewModel.onSignOutState, ::onSignOutStateChanged)
    }

    /**
     * Header entries (ACCOUNT, BH, INFO) do nothing when tapped, and every other entry maps to
     * exactly one handler.
     */
    private fun onMoreItemSelected(mie: MoreItemEnum) {
        when (mie) {
            MoreItemEnum.ACCOUNT -> Unit // No-op
            MoreItemEnum.ADDRESS -> showAddress()
            MoreItemEnum.BH -> Unit // No-op
            MoreItemEnum.HOW_BPP_WORKS -> showHowBlinkWorks()
            MoreItemEnum.INFO -> Unit // No-op
            MoreItemEnum.INSURANCE -> showInsurance()
            MoreItemEnum.PASSWORD -> showPassword()
            MoreItemEnum.PAYMENT -> showPayment()
            MoreItemEnum.PRIVACY_POLICY -> showPrivacyPolicy()
            MoreItemEnum.PROFILE -> showProfile()
            MoreItemEnum.SIGN_OUT -> signOut()
            MoreItemEnum.SWITCH -> switch()
            MoreItemEnum.TRANSACTIONS -> showTransactions()
        }
    }

    /**
     * Hides the progress group before the dialog appears, so the spinner does not stay under the
     * error message; the dialog always shows the generic network error text.
     */
    private fun onSignOutError() {
        requireView().findViewById<Group>(R.id.progressGroup).setGone()
        val detName = getString(R.string.error)
        val detMsg = getString(R.string.generic_network_error)
        val dialog = createDialogWithDefaults(detName, detMsg)
        dialog.showDialog(childFragmentManager, "NetErrorDialog")
    }

    @VisibleForTesting
    fun onSignOutStateChanged(signOutState: Result<Unit>) = when (signOutState) {
        Result.Idle -> onSignOutError()
        Result.Loading -> requireView().findViewById<Group>(R.id.progressGroup).setVisible()
        is Result.Success -> {
            evdeDexController.reset(requireContext())
            requireView().findViewById<Group>(R.id.progressGroup).setGone()
            // Chooses where the user lands after sign-out: the Reverie start screen when
            // AppChecker reports this package as installed, otherwise the e-commerce activity
            // opened on its Search landing page.
            if (AppChecker.isInstalled("com.lanrono.blinkandroid")) {
                ReverieStartActivity.start(requireActivity())
            } else {
                MainEcommActivity.start(requireActivity(), LandingPage.Search)
            }
        }
    }

    @VisibleForTesting
    fun populateItems(moreData: MoreData) {
        requireView().findViewById<RecyclerView>(R.id.moreRecyclerView).adapter =
            MoreAdapter(moreData.items, moreData.email) { onMoreItemSelected(it) }
    }

    private fun showAddress() {
        trackCellClick("Shipping Address")
        AddressCaptureDialogFragment.show(childFragmentManager)
    }

    private fun showHowBlinkWorks() {
        trackCellClick("Went TO About Reverie")
        WebViewActivity.start(
            activity,
            "https://pharmacy.example/pharmacy-plus",
            getString(R.string.blink_health_pharmacy)
        )
    }

    private fun showInsurance() {
        trackCellClick("Insurance Info")
        SingleFragmentActivity.start(
            requireActivity(),
            SingleFragment.Insurance,
            R.string.insurance_info_title
        )
    }

    private fun showPassword() {
        trackCellClick("Change Password")
        ChangePasswordDialogFragment.show(childFragmentManager)
    }

    private fun showPayment() {
        trackCellClick("Payment Methods")
        PaymentSelectorDialogFragment.show(childFragmentManager, true, OwningPartnerFilter.Default.create())
    }

    private fun showPrivacyPolicy() {
        // Does nothing when the fragment has no context, for example after it is detached; unlike
        // the other entries, this tap is not tracked.
        context?.let {
            DialogUtils.openUrl(it, "https://pharmacy.example/m/privacy-policy")
        }
    }

    private fun showProfile() {
        trackCellClick("Profile and Settings")
        ProfileSettingsDialogFragment.show(childFragmentManager)
    }

    private fun showTransactions() {
        trackCellClick("Your Orders")
        startActivity(Intent(activity, TransactionsActivity::class.java))
    }

    /**
     * The EvdeDex reset is sent at once, before the sign-out result arrives. The controller is
     * reset again on Success.
     */
    private fun signOut() {
        // Unlike trackCellClick, this passes null as the category and "More Tab" as the last
        // argument.
        trackingUtils.identify("Clicked","Sign out", null, "More Tab")
        viewModel.signOut()
        listener?.handleEvdeDexAction(EvdeDexAction.Reset)
    }

    private fun switch() {
        trackingUtils.identify("Clicked","Go to Meridian Care", null, "More Tab")
        // The fixed SWITCH_DIALOG_TAG lets this dialog be found by tag in childFragmentManager.
        SwitchExperienceToEcommDialogFragment().showDialog(
            childFragmentManager,
            SWITCH_DIALOG_TAG
        )
    }

    /**
     * Records a tap with the label s and the "cell" category, passing null where signOut and
     * switch pass "More Tab".
     */
    private fun trackCellClick(s: String) {
        trackingUtils.identify("Clicked", s,"cell", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_more, container, false)

    /**
     * Observers are attached before loadItems is called, so the loaded items and the sign-out
     * state are observed from the first load on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackingUtils.trackScreen("More Tab")
        initViewModelObserver()
        viewModel.loadItems()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val TAG = "MoreFragment"

        const val SWITCH_DIALOG_TAG = "switchToEcommDialog"

        @JvmStatic
        fun newInstance(): MoreFragment = MoreFragment()
    }
}
