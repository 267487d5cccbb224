/*
 * Shows a full-screen dialog about deactivating the account. show() builds and styles it,
 * onCreateView inflates the binding, and onViewCreated wires cancel to dismiss and support taps to
 * dial the support number.
 */
package app.account2

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.DialogDeactivateAccountBinding
import app.util.PhoneDialer
import com.lanrono.blinkandroid.R
import app.ui.ext2.showDialogIfAllowed as showDialog
import com.lanrono.blinkandroid.ui.base.BaseDialogFragment

class DeactivateAccountDialog : BaseDialogFragment() {

    companion object {
        /**
         * Each call creates a fresh dialog, applying the fade style before it is shown under a
         * fixed tag.
         */
        fun show(fragmentManager: FragmentManager) {
            DeactivateAccountDialog().apply {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
            }.showDialog(fragmentManager, "DeactivateAccountDialogFragment")
        }
    }

    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var binding: DialogDeactivateAccountBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Tying the binding to the view lifecycle keeps its observers from outliving the view.
        binding = DialogDeactivateAccountBinding.inflate(inflater, container, false).apply { lifecycleOwner = viewLifecycleOwner }
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            cancelButton.setOnClickListener { close(it) }
            toolbarBinding.titleText.setText(R.string.deactivate_account)

            // LinkMovementMethod lets links inside messageText respond to taps.
            setClickListener(View.OnClickListener { openSupport(it) })
            (messageText).movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun close(view: View) { dialog?.dismiss() }
    private fun openSupport(view: View) = PhoneDialer.dial(context, getString(R.string.phone_number_support))
}
