/*
 * Shows a full-screen contact dialog that lets the user email support or place a phone call.
 * Launcher.show creates and styles the dialog, then onCreateView inflates its layout and
 * onViewCreated binds the close, email and call views. The call button depends on
 * ContactUsViewModel: signed-in users get a support label that dials the number chosen in
 * callPharmacy, while others see and dial the fixed support number. An optional account label is
 * shown when the view model supplies a non-empty one.
 */
package contactus.ui

import com.lanrono.blinkandroid.ui.base.BaseDialogFragment
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.ui.ext2.showDialogIfAllowed
import app.util.PhoneDialer
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.contactus.ContactUsViewModel

class ContactUsDialog : BaseDialogFragment() {

    private val viewModel by viewModels<ContactUsViewModel>()

    companion object Launcher {
        fun show(fragmentManager: FragmentManager) {
            val dialog = ContactUsDialog()
            // The style has to be set before showing, because DialogFragment applies it when the
            // dialog is created.
            dialog.setStyle(STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
            dialog.showDialogIfAllowed(fragmentManager, "ContactUsFragment")
        }
    }

    private fun callPharmacy() {
        val defaultNumber = getString(R.string.phone_number_call_at_pharmacy)
        // Quick savings wins and dials the magic card number; otherwise a non-null account name is
        // dialed as the number, else the default pharmacy number.
        val phoneNumber = if (viewModel.getAccountName() != null)
            viewModel.getAccountName() else defaultNumber
        val dialNumber = if (viewModel.hasQuickSavings()) getString(R.string.phone_number_magic_card) else phoneNumber
        PhoneDialer.dial(requireContext(), dialNumber)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onEmailClicked(view: View) {
        // A chooser wraps the mailto SENDTO intent so the user picks an email app; only the
        // address is filled in.
        val emailIntent = Intent
            .createChooser(
                Intent(
                    Intent.ACTION_SENDTO,
                    Uri.fromParts(
                        "mailto", getString(R.string.contact_us_email_address), null)
                ),
                getString(R.string.send_email_intent_chooser)
            )
        startActivity(emailIntent)
    }

    private fun onPhoneClicked(view: View) {
        callPharmacy()
    }

    private fun onCallSupportClicked(supportPhoneNumber: String, view: View) {
        PhoneDialer.dial(requireContext(), supportPhoneNumber)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_fragment_contact_us, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.textview_title).text = getString(R.string.settings_contact_us)
        requireView().findViewById<ImageView>(R.id.iv_closeButton)
            .setOnClickListener(::onCloseClicked)
        requireView().findViewById<TextView>(R.id.tv_emailUs)
            .setOnClickListener(::onEmailClicked)

        if(viewModel.isSignedIn()) {
            requireView().findViewById<TextView>(R.id.tv_callPharmacy).apply {
                text = getString(R.string.contact_us_call_support)
                setOnClickListener(::onPhoneClicked)
            }
        } else {
            // The same string is shown and dialed, read once and captured by the click lambda.
            val supportPhoneNumber = getString(R.string.phone_number_support)
            requireView().findViewById<TextView>(R.id.tv_callPharmacy).apply {
                text = supportPhoneNumber
                setOnClickListener { onCallSupportClicked(supportPhoneNumber, it) }
            }
        }

        val callInfoText: String? = viewModel.getAccountLabel()
        // TextUtils.isEmpty treats null and empty alike, so in both cases tv_call_info keeps its
        // layout text.
        if (!TextUtils.isEmpty(callInfoText)) {
            requireView().findViewById<TextView>(R.id.tv_call_info).text = callInfoText
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
