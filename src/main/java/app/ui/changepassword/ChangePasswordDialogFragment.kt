/*
 * Runs a full-screen dialog where the user changes their password. The submit button hides the
 * keyboard and asks the view model to change the password. The fragment collects the view model's
 * state flow and maps each state to the progress bar, the submit button's enabled flag, and an
 * error or success dialog. The binding is inflated in onCreateView, then gets the view model in
 * onViewCreated before the clicks and the flow collection are wired up.
 */
package app.ui.changepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.databinding.ChangePasswordBinding
import app.result.Result
import app.util.PhoneDialer
import app.util.setGone
import app.util.setVisible
import app.ui.ext2.showDialog
import app.ui.ext2.showDialogIfAllowed
import app.util.extensions.collectFlow
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.shared.changepassword.ChangePasswordViewModel
import kotlinx.android.synthetic.main.change_password.*

class ChangePasswordDialogFragment : ChangePasswordBaseFragment() {
    private var binding: ChangePasswordBinding? = null
    private val viewModel: ChangePasswordViewModel by viewModels()

    companion object {
        fun show(fragmentManager: FragmentManager) {
            ChangePasswordDialogFragment().apply {
                // The full-screen style is set on the new instance before it is handed to
                // showDialogIfAllowed under a fixed tag.
                setStyle(STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
            }.showDialogIfAllowed(
                fragmentManager,
                "ChangePasswordDialogFragment"
            )
        }
    }

    private fun setupViews() {
        view_title.setText(R.string.change_password)
        view_close.setOnClickListener { dismiss() }
        view_submit.setOnClickListener {
            PhoneDialer.hideKeyboard(this)
            submitPasswordChange()
        }
    }

    private fun showError() {
        progressBar.setGone()
        // Loading disabled submit, so it is re-enabled here so the user can retry after an error.
        view_submit.isEnabled = true
        requireContext().showDialog(
            getString(R.string.change_password_error),
            getString(R.string.error),
            false,
            positiveButtonLabel = R.string.ok
        )
    }

    // Submit stays disabled on success, and pressing OK closes this dialog fragment too.
    private fun showSuccess() {
        progressBar.setGone()
        requireContext().showDialog(
            getString(R.string.change_password_success_body),
            getString(R.string.change_password_success_title),
            positiveButtonLabel = R.string.ok,
            positiveListener = { dismiss() }
        )
    }

    private fun submitPasswordChange() {
        viewModel.changePassword()
    }

    private fun onStateChange(result: Result<Unit>) {
        return when (result) {
            Result.Loading -> {
                progressBar.setVisible()
                view_submit.isEnabled = false
            }
            // Idle is handled as a failed attempt: the progress bar hides, submit is re-enabled
            // and the error dialog is shown.
            Result.Idle -> {
                showError()
            }
            is Result.Success -> {
                showSuccess()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ChangePasswordBinding.inflate(inflater, container, false)
        // Binds data-binding observation to the view's lifecycle rather than the fragment's.
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.viewModel = viewModel
        // The synthetic view references used in setupViews resolve only once the view exists,
        // which is why this runs here and not in onCreateView.
        setupViews()
        collectFlow(viewModel.changePasswordState, ::onStateChange)
    }
}
