/*
 * Builds the support screen with call, chat and address buttons. onViewCreated records a screen
 * view, hides the back arrow, sets the toolbar title and wires each button. A tap first logs its
 * event through the tracker and then acts. Call dials the support number. Chat asks the view model
 * whether EvdeDex chat applies, then either starts it through the activity listener or dials the
 * same number. Address hands off to the navigator to open the pharmacy screen.
 */
package com.lanrono.blinkandroid.reverie.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.util.PhoneDialer
import app.util.ViewUtils
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.MainReverieNavigationController
import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexAction
import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexListener
import com.lanrono.blinkandroid.widgets.reverie.IconButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ReverieSupportFragment : Hilt_ReverieSupportFragment() {

    @Inject
    lateinit var tracker: ReverieSupportTracker

    // The host activity handles EvdeDex chat only if it implements the listener
    private val listener: EvdeDexListener? by lazy {
        // Because of lazy, the cast runs once, on the first chat tap where userEvdeDex is true,
        // and later taps reuse that result. requireActivity throws if the fragment is detached at
        // that moment.
        requireActivity() as? EvdeDexListener
    }

    /**
     * viewModels() scopes the view model to this fragment, and Hilt supplies its AccountService.
     */
    private val viewModel: ReverieSupportViewModel by viewModels()

    @Inject
    lateinit var navigator: MainReverieNavigationController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_reverie_support, container, false)

    /**
     * The chat button opens EvdeDex chat only when userEvdeDex is true. Otherwise it dials
     * the same support number as the call button.
     */
    private fun openCustomerChat() {
        if (viewModel.userEvdeDex) {
            // If the host activity does not implement EvdeDexListener, listener is null and the
            // tap does nothing.
            listener?.handleEvdeDexAction(EvdeDexAction.StartImplicitFlow)
        } else {
            PhoneDialer.dial(requireContext(), getString(R.string.phone_number_reverie_cx))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returning from the dialer, so the loading view is hidden
        // each time the screen comes back.
        ViewUtils.setGone(requireView().findViewById(R.id.helpLoadingView))
    }

    private fun setUpCallButton() {
        // The number is read once so the button label and the dial action use the same string.
        // call_customer_support is a format string that takes it as its argument.
        val phoneNumber = getString(R.string.phone_number_reverie_cx)

        requireView().findViewById<IconButton>(R.id.callButton)
            .setLabel(getString(R.string.call_customer_support, phoneNumber))
        requireView().findViewById<IconButton>(R.id.callButton).setOnClickListener {
            tracker.trackCallUs()
            PhoneDialer.dial(context, phoneNumber)
        }
    }

    private fun setUpChatButton() {
        requireView().findViewById<IconButton>(R.id.chatButton).setOnClickListener {
            tracker.trackStartAChat()
            openCustomerChat()
        }
    }

    private fun setUpAddressButton() {
        requireView().findViewById<IconButton>(R.id.addressButton).setOnClickListener {
            tracker.trackWhereToSend()
            // Opening the prescription screen is left entirely to the injected navigation
            // controller.
            navigator.goToBlinkPharmacyFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackScreen()
        // The layout's back arrow is hidden, so this screen shows no back control in its toolbar.
        ViewUtils.setGone(requireView().findViewById(R.id.backArrow))
        requireView().findViewById<TextView>(R.id.toolbarTitle)
            .setText(R.string.support)
        // These setup calls all use requireView, so they depend on running here, after the view
        // has been created.
        setUpCallButton()
        setUpChatButton()
        setUpAddressButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val TAG = "ReverieSupportFragment"
        fun newInstance(): ReverieSupportFragment = ReverieSupportFragment()
    }
}
