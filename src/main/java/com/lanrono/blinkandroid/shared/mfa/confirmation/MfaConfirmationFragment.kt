/*
 * Each event from the view model is sent to handleEvent. A verified code tells the host activity
 * that authentication changed. Too many attempts opens the full-screen dialog. A resent code shows
 * a toast naming the contact method. An error shows its message in a dialog.
 */
package com.lanrono.blinkandroid.shared.mfa.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.databinding.MfaConfirmationBinding
import app.ui.ext2.showDialog
import app.user.mapping.UserResult
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController
import com.lanrono.blinkandroid.shared.authentication.AuthEventListener
import com.lanrono.blinkandroid.shared.mfa.TooManyAttemptsDialogFragment

/**
 * The code screen: a code goes to the chosen contact, the user types it and submits it; once it
 * is verified the host learns that the user is signed in.
 */
class MfaConfirmationFragment : MfaConfirmationFragmentBase() {

    lateinit var evdeDexController: EvdeDexController

    lateinit var mfaSettings: UserResult

    private val viewModel: MfaConfirmationViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MfaConfirmationBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // Events are observed from onCreateView, so every view the fragment creates gets them.
        observe(viewModel.events, ::handleEvent)
        return binding.root
    }

    private fun handleEvent(event: MfaConfirmationEvent) {
        when (event) {
            // Only a host activity that implements AuthEventListener hears about the sign-in. Any
            // other host ignores it.
            MfaConfirmationEvent.Verified -> (activity as? AuthEventListener)?.onAuthChanged()
            // The dialog goes on the child fragment manager, so it belongs to this fragment.
            MfaConfirmationEvent.TooManyAttempts -> TooManyAttemptsDialogFragment.show(childFragmentManager)
            is MfaConfirmationEvent.Resent ->
                Toast.makeText(requireContext(), getString(R.string.mfa_confirmation_resent, event.contactMethod.orEmpty()), Toast.LENGTH_SHORT).show()
            is MfaConfirmationEvent.Error -> requireContext().showDialog(userMessage = event.userMessage)
        }
    }
}
