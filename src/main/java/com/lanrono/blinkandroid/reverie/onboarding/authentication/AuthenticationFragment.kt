/*
 * Hosts the sign-in or sign-up screen by inflating a data-bound layout, binding the view model to
 * it and reacting to two view-model streams in a fixed chain. An AuthenticationEvent.LogIn event
 * first resets the EvdeDexController, then calls viewModel.isHipaaFormAvailable(). The list that
 * the view model then emits on isHipaaFormAvailable picks the next screen.
 */
package com.lanrono.blinkandroid.reverie.onboarding.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AuthenticationBinding
import app.deeplink.Tab
import com.lanrono.blinkandroid.reverie.MainReverieActivity
import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController
import com.lanrono.blinkandroid.reverie.reveriesplash.ReverieSplashDialogFragment
import com.lanrono.blinkandroid.common.observe
import javax.inject.Inject

/**
 *  This page is a gateway for users to sign in or sign up (create an account).
 *  Once the user logs in, the live chat session is reset and the user is sent either to the
 *  HIPAA form (if one is available) or to the My Meds tab.
 */

@AndroidEntryPoint
class AuthenticationFragment : Hilt_AuthenticationFragment() {
    private val viewModel: AuthenticationViewModel by viewModels()
    /**
     * Read lazily from the navigation arguments, so the bundle is only touched on first use in
     * onViewCreated; requireArguments() throws if the fragment was created without arguments.
     */
    private val exitToken: String? by lazy {
        val args = AuthenticationFragmentArgs.fromBundle(requireArguments())
        args.exitToken
    }
    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment holds no view past its view
     * lifecycle; the ?. calls do nothing while it is null.
     */
    private var binding: AuthenticationBinding? = null
    @Inject
    lateinit var tracker: AuthenticationTracker
    @Inject
    lateinit var evdeDexController: EvdeDexController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AuthenticationBinding.inflate(inflater, container, false)
        // Ties LiveData bound in the layout to the view's lifecycle rather than the fragment's,
        // which can outlive the view.
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.viewModel = viewModel
        initViewModelObservers()
        // The splash dialog is requested only when a token was passed in the arguments.
        exitToken?.let { ReverieSplashDialogFragment.showOnce(childFragmentManager, it)}
        // Runs on every view creation, so returning to this screen from the back stack counts as
        // another visit.
        tracker.trackPageVisitLoginOrSignup()
    }

    private fun initViewModelObservers() {
        observe(viewModel.isHipaaFormAvailable) { hipaaForm ->
            if (hipaaForm.isNotEmpty()) {
                // Only the first form in the list is opened; an empty list falls through to the My
                // Meds tab instead.
                viewModel.goToHipaaFormFragment(hipaaForm[0])
            } else {
                MainReverieActivity.start(requireActivity(), Tab.MY_MEDS)
            }
        }

        observe(viewModel.authenticationEvent) { state ->
            if (state == AuthenticationEvent.LogIn) {
                // Any event other than LogIn is ignored, and the reset runs before the form check
                // whichever screen follows.
                evdeDexController.reset(requireContext())
                viewModel.isHipaaFormAvailable()
            }
        }

    }
}
