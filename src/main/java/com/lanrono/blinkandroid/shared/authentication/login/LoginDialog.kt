package com.lanrono.blinkandroid.shared.authentication.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.databinding.LoginFragmentBinding
import app.ui.ext2.showDialog
import app.ui.ext2.showDialogIfAllowed
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ReverieStartActivity
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.shared.authentication.AuthEventListener
import com.lanrono.blinkandroid.shared.authentication.AuthenticationActivity
import com.lanrono.blinkandroid.shared.mfa.confirmation.MfaContactMethod
import events.LoginEvent

/**
 * The sign-in form over a screen outside the authentication flow (the start and onboarding
 * screens). A code the server asks for is taken in the authentication screens, whose result the
 * screen or page under the form takes; once signed in,
 * a listening host is told, otherwise the app starts over from its start screen, which routes a
 * signed-in user on.
 */
class LoginDialog : InjectableLoginDialogFragmentBase() {
    companion object {
        private const val USERNAME_KEY = "username"

        fun show(fragmentManager: FragmentManager, username: String? = null) {
            LoginDialog().apply {
                arguments = bundleOf(USERNAME_KEY to username)
                setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
            }.showDialogIfAllowed(fragmentManager, "LoginDialog")
        }
    }

    /** The sign-in tracker. */
    lateinit var viewModelFactory: AuthViewModelFactory

    private val viewModel: LoginViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<LoginFragmentBinding>(inflater, R.layout.fragment_login, container, false)
        if (savedInstanceState == null) {
            arguments?.getString(USERNAME_KEY)?.let(viewModel::setUsername)
        }
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setLoginClickListener { viewModel.submit() }
        binding.setSignUpClickListener {
            AuthenticationActivity.launch(requireActivity(), destinationKey = "create_account")
            dismiss()
        }
        binding.setForgotPasswordClickListener { ForgotPasswordFragment.show(childFragmentManager) }
        binding.setHelpClickListener { viewModel.togglePasswordVisibility() }
        observe(viewModel.events) { event -> event.consume()?.let(::handleEvent) }
        viewModelFactory.trackScreenView()
        return binding.root
    }

    private fun handleEvent(event: LoginEvent) {
        when (event) {
            LoginEvent.SignedIn -> {
                val host = parentFragment as? AuthEventListener ?: activity as? AuthEventListener
                if (host != null) host.onAuthChanged() else ReverieStartActivity.start(requireActivity())
                dismiss()
            }
            is LoginEvent.MfaRequired -> {
                // The code's result goes to the page the form is over (the onboarding's sign-in page), else to the activity (the start).
                val page = parentFragment
                if (page != null) AuthenticationActivity.launchForResult(page, 770003, mfaDestination(event.availableMethods), null)
                else AuthenticationActivity.launch(requireActivity(), 770003, mfaDestination(event.availableMethods))
                dismiss()
            }
            is LoginEvent.Error -> requireContext().showDialog(userMessage = event.message)
        }
    }

    /** Only one of e-mail and phone goes straight to its code; otherwise the user picks. */
    private fun mfaDestination(methods: Map<String, String>): String {
        val email = methods.containsKey(MfaContactMethod.EMAIL.identifier)
        val sms = methods.containsKey(MfaContactMethod.SMS.identifier)
        return when {
            email && !sms -> "mfa_confirmation_email"
            sms && !email -> "mfa_confirmation_phone"
            else -> "mfa_method"
        }
    }
}
