/*
 * Runs the two-factor verification screen. When the view is created it subscribes to the view
 * model's one-shot events, asks for a code to be sent, binds the layout and records the page visit
 * and screen view. The listener set through setResendClickListener submits the typed code for
 * checking. Events that come back become dialogs or a reset of the injected controller. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.lanrono.blinkandroid.reverie.onboarding.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentVerificationBinding
import javax.inject.Inject
import app.ui.ext2.showDialog
import com.lanrono.blinkandroid.common.observe

@AndroidEntryPoint
class VerificationFragment : Hilt_VerificationFragment() {

    private val viewModel: VerificationViewModel by viewModels()

    @Inject
    lateinit var tracker: VerificationTracker

    @Inject
    lateinit var evdeDexController: EvdeDexController
    private var binding: FragmentVerificationBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVerificationBinding.inflate(inflater, container, false)
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding means the fragment holds no views once its view is gone, and any
        // later binding?. call does nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewModel.verificationCodeEvent, ::handleVerificationCodeEvent)
        // This runs on every view creation, so coming back to this screen from the back stack
        // requests another code.
        viewModel.getVerificationCode()
        initBinding()
        tracker.trackPageVisit2Fa()
        tracker.trackVerificationScreen()
    }

    private fun initBinding() {
        binding?.viewModel = viewModel
        binding?.setResendClickListener {
            // If the input or its text is missing, the nullable toString produces the string
            // "null", and that string is sent.
            viewModel.verifyCode(binding?.codeInput?.text.toString())
            tracker.trackContinueClick()
        }
    }

    private fun handleVerificationCodeEvent(event: VerificationCodeEvent) {
        when (event) {
            is VerificationCodeEvent.CodeSent -> showCodeSentDialog(event.phoneNumber)
            is VerificationCodeEvent.CodeRequestLimitExceeded -> showCodeRequestLimitExceededDialog()
            // The view model posts this only after a successful check, just before it moves
            // navigation on.
            VerificationCodeEvent.ClearToken -> evdeDexController.reset(requireContext())
        }
    }

    private fun showCodeSentDialog(phoneNumber: String) =
        requireContext().showDialog(
            message = getString(R.string.code_sent_dialog_message, phoneNumber),
            titleResource = R.string.code_sent_dialog_title,
        )

    private fun showCodeRequestLimitExceededDialog() =
        requireContext().showDialog(
            messageResource = R.string.code_limit_exceeded_message,
            titleResource = R.string.code_limit_exceeded_title
        )
}
