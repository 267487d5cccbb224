/*
 * A dialog that sets a new password. The reset token from the arguments goes to the view model
 * before the layout is bound. Each result event opens a dialog that reports success or failure.
 * Only a successful reset closes the dialog when its button is pressed, so after a failure the
 * user stays on the form.
 */
package com.lanrono.blinkandroid.shared.authentication.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.ResetPasswordDialogBinding
import app.ui.ext2.showDialog
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.observe

/** Sets a new password with the token its arguments carry ("token"); closes once it is set. */
class ResetPasswordFragment : InjectableResetPasswordDialogFragmentBase() {

    /** The sign-in tracker. */
    lateinit var viewModelFactory: AuthViewModelFactory

    private val viewModel: ResetPasswordViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set before binding, so the token is in place when the user submits. A missing argument
        // leaves it null.
        viewModel.token = arguments?.getString("token")
        val binding = DataBindingUtil.inflate<ResetPasswordDialogBinding>(inflater, R.layout.dialog_fragment_reset_password, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // Only a result that consume() still returns opens a dialog, so one reset outcome is not
        // reported twice.
        observe(viewModel.result) { event ->
            event.consume()?.let { reset ->
                requireContext().showDialog(
                    messageResource = if (reset) R.string.reset_password_success else R.string.reset_password_error,
                    positiveListener = { if (reset) dismiss() }
                )
            }
        }
        return binding.root
    }
}
