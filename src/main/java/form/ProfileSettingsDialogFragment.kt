package form

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.databinding.DialogUpdateProfileBinding
import app.form.MessageState
import app.ui.ext2.showDialog
import app.ui.ext2.showDialogIfAllowed
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.shared.authentication.AuthenticationActivity
import com.lanrono.blinkandroid.shared.profile.UpdateProfileViewModel

/**
 * The More tab's profile and settings form (dialog_fragment_update_profile over
 * UpdateProfileViewModel). Save sends the changes; when a changed contact field has to be verified
 * first, the verification flow runs and the save goes on once it reports success.
 */
class ProfileSettingsDialogFragment : DialogFragment() {
    companion object {
        private const val VERIFY_REQUEST = 770003
        private const val VERIFIED = 773000

        fun show(fragmentManager: FragmentManager) {
            ProfileSettingsDialogFragment().apply {
                setStyle(STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
            }.showDialogIfAllowed(fragmentManager, "ProfileSettingsDialogFragment")
        }
    }

    /** The activity's, as the address form's: the screen's view-model factory serves it there. */
    private val viewModel: UpdateProfileViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogUpdateProfileBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.toolbar.titleText.setText(R.string.more_profile_label)
        binding.toolbar.logoImage.setOnClickListener { dismiss() }
        // The verify links beside an unverified phone and e-mail (the binding's setters name other listeners).
        binding.setDeleteAccountClickListener { AuthenticationActivity.launchForResult(this, VERIFY_REQUEST, "mfa_confirmation_phone", arrayListOf()) }
        binding.setChangePasswordClickListener { AuthenticationActivity.launchForResult(this, VERIFY_REQUEST, "mfa_confirmation_email", arrayListOf()) }
        binding.setSaveClickListener {
            // The form keeps the user's edits from here until the save completes (through a
            // verification, when one is asked for), whatever account updates arrive meanwhile.
            viewModel.ignoringUpdates = true
            viewModel.submit()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model outlives this dialog: a message an earlier dialog showed is not shown again.
        val shown = viewModel.message.value
        observe(viewModel.message) { if (it !== shown) onMessage(it) }
    }

    private fun onMessage(state: MessageState) {
        when (state) {
            is MessageState.Error -> requireContext().showDialog(message = state.message, messageResource = state.messageRes)
            is MessageState.Options -> AuthenticationActivity.launchForResult(this, VERIFY_REQUEST, "mfa_method", state.fields)
            is MessageState.Success -> requireContext().showDialog(messageResource = state.messageRes)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == VERIFY_REQUEST && resultCode == VERIFIED) {
            viewModel.continueAfterMfa()
        }
    }
}
