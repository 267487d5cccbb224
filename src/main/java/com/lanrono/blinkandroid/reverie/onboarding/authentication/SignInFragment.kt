/*
 * Runs the sign-in screen by inflating a data-bound layout tied to SignInViewModel, observing its
 * loginState and turning each LoginStates value into an action. Success resets EvdeDexController
 * and opens MainReverieActivity on the MY_MEDS tab. Errors and password-change requests show
 * dialogs. MfaRequired launches AuthenticationActivity for a result, and a matching result code
 * makes the view model route the user again. The forgot-password link opens LoginDialog and
 * records a tracking event.
 */
package com.lanrono.blinkandroid.reverie.onboarding.authentication

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.lanrono.blinkandroid.reverie.MainReverieActivity
import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController
import com.lanrono.blinkandroid.shared.authentication.AuthenticationActivity
import com.lanrono.blinkandroid.shared.authentication.login.LoginDialog
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SignInBinding
import app.deeplink.Tab
import javax.inject.Inject
import app.ui.ext2.showDialog
import com.lanrono.blinkandroid.common.observe

@AndroidEntryPoint
class SignInFragment : Hilt_SignInFragment() {

    private val viewModel: SignInViewModel by viewModels()
    lateinit var binding: SignInBinding

    @Inject
    lateinit var tracker: AuthenticationTracker

    @Inject
    lateinit var evdeDexController: EvdeDexController

    private fun handleForgotPasswordClick() {
        LoginDialog.show(childFragmentManager)
        tracker.trackForgotPasswordClick()
    }

    /**
     * Receives each value that loginState emits once onCreateView has registered the observer.
     */
    private fun handleLoginState(it: LoginStates) {
        when (it) {
            is LoginStates.LoginComplete -> {
                // EvdeDexController is reset before the main activity starts.
                evdeDexController.reset(requireContext())
                startReverie()
            }
            is LoginStates.Error -> showError(it)
            is LoginStates.ChangePassword -> showChangePassword(it)
            LoginStates.MfaRequired -> verifyUser()
        }
    }

    private fun setClickListeners() {
        binding.setClickListener { handleForgotPasswordClick() }
    }

    /**
     * Accepting this dialog leads into the same forgot-password dialog and tracking as the link.
     */
    private fun showChangePassword(it: LoginStates.ChangePassword) {
        // context is null once the fragment is detached, and then no dialog is shown.
        context?.let { context ->
            context.showDialog(
                it.message,
                positiveListener = { handleForgotPasswordClick() }
            )
        }
    }

    /**
     * The text and both resource ids are passed through unchanged, and showDialog decides which of
     * them appear.
     */
    private fun showError(it: LoginStates.Error) {
        context?.let { context ->
            val message = it.message
            context.showDialog(
                message,
                titleResource = it.titleResource,
                messageResource = it.messageResource
            )
        }
    }

    private fun startReverie() {
        // Without an attached activity the launch is skipped.
        activity?.let {
            MainReverieActivity.start(it, Tab.MY_MEDS)
        }
    }

    /**
     * The result of this launch comes back through onActivityResult below.
     */
    private fun verifyUser() {
        AuthenticationActivity.launchForResult(
            this,
            770003,
            "mfa_method",
            null
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is compared here, and requestCode is not examined.
        if (resultCode == 773000) {
            viewModel.routeUser()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be assigned before setClickListeners runs, because that method reads it.
        binding = SignInBinding.inflate(layoutInflater, container, false)
        binding.viewModel = viewModel
        // Using viewLifecycleOwner ties the layout's bindings to the view's lifetime rather than
        // the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        observe(viewModel.loginState, ::handleLoginState)
        setClickListeners()
        tracker.trackPageVisitLoginOrSignup()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
