/*
 * Hosts the sign-in form inside the authentication flow. Clicks go to the LoginViewModel, and its
 * consumed events decide the outcome. Signing in tells an AuthEventListener activity; a required
 * code is handed back to the view model to continue; an error is shown as a dialog. Each view
 * creation also records the sign-in screen view.
 */
package com.lanrono.blinkandroid.shared.authentication.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.LoginFragmentBinding
import app.ui.ext2.showDialog
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.shared.authentication.AuthEventListener
import events.LoginEvent

/**
 * The sign-in screen of the authentication flow. A signed-in user ends the flow; a server that
 * asks for a code leads on to the MFA screens.
 */
class LoginFragment : InjectableLoginFragmentBase() {

    /** The sign-in tracker. */
    lateinit var viewModelFactory: AuthViewModelFactory

    /**
     * Built by the default factory; viewModelFactory above is the sign-in tracker, not a
     * view-model factory.
     */
    private val viewModel: LoginViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<LoginFragmentBinding>(inflater, R.layout.fragment_login, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setLoginClickListener { viewModel.submit() }
        // Sign-up goes through the view model here, not by launching an activity directly.
        binding.setSignUpClickListener { viewModel.createAccount() }
        binding.setForgotPasswordClickListener { ForgotPasswordFragment.show(childFragmentManager) }
        binding.setHelpClickListener { viewModel.togglePasswordVisibility() }
        observe(viewModel.events) { event -> event.consume()?.let(::handleEvent) }
        // Runs on every view creation, so returning to this screen from the back stack counts as
        // another view.
        viewModelFactory.trackScreenView()
        return binding.root
    }

    private fun handleEvent(event: LoginEvent) {
        when (event) {
            // Without an AuthEventListener activity, a sign-in has no visible effect on this
            // screen.
            LoginEvent.SignedIn -> (activity as? AuthEventListener)?.onAuthChanged()
            is LoginEvent.MfaRequired -> viewModel.continueToMfa()
            is LoginEvent.Error -> requireContext().showDialog(userMessage = event.message)
        }
    }
}
