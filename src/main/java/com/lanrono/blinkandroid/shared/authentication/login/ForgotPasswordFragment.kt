/*
 * A full-screen dialog for resetting a password. Every message its view model emits opens an alert
 * with that message's text resource. Only a Success event closes this dialog, once that alert is
 * confirmed, so after a failure the user stays on the form to try again.
 */
package com.lanrono.blinkandroid.shared.authentication.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.databinding.ForgotPasswordDialogBinding
import app.ui.ext2.showDialog
import app.ui.ext2.showDialogIfAllowed
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.shared.login.ForgotPasswordViewModel
import events.ForgotPasswordEvent

/** Asks for the e-mail to send a password-reset link to; closes once the link is sent. */
class ForgotPasswordFragment : InjectableDialogFragmentWithViewModelBase() {
    companion object {
        fun show(fragmentManager: FragmentManager) {
            ForgotPasswordFragment().apply {
                // The style is set before showing because a DialogFragment reads it when its
                // dialog is created.
                setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
            }.showDialogIfAllowed(fragmentManager, "ForgotPasswordFragment")
        }
    }

    /**
     * Created with the fragment's default factory, not an account factory.
     */
    private val viewModel: ForgotPasswordViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ForgotPasswordDialogBinding>(inflater, R.layout.dialog_fragment_forgot_password, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // Messages are not wrapped in a consumable Event here, so every value the observer
        // receives opens an alert.
        observe(viewModel.message) { event ->
            requireContext().showDialog(
                messageResource = event.messageRes,
                positiveListener = { if (event is ForgotPasswordEvent.Success) dismiss() }
            )
        }
        return binding.root
    }
}
