/*
 * Shows a full-screen patient help dialog with a title, a close icon, a primary button and a call
 * link. show builds the fragment, sets the full-screen style before display, and hands it to
 * showDialogIfAllowed under a fixed tag. onViewCreated wires each view's click to a private
 * handler. Close dismisses the dialog, and the primary button opens the pharmacy card landing page
 * through the injected navigator. Call dials the number from the view model's account summary, or
 * a string resource when that number is missing.
 */
package app.belritro.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.deeplink.LandingPage
import app.ui.ext2.showDialogIfAllowed
import app.util.PhoneDialer
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.EcommNavigator
import com.lanrono.blinkandroid.ecomm.belritro.PatientInstructionsViewModel
import javax.inject.Inject

class PatientInstructionsFragment : InjectableFragment() {

    /**
     * Filled by injection; onPrimaryClick reads it, so it must be set before the primary button
     * can be clicked.
     */
    @Inject
    lateinit var navigator: EcommNavigator

    private val viewModel: PatientInstructionsViewModel by viewModels()

    companion object {
        fun show(fragmentManager: FragmentManager) {
            // setStyle is applied on the new instance before it is shown, since a dialog
            // fragment's style only takes effect when set before its dialog is created.
            PatientInstructionsFragment().apply { setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogV2_Fade) }
                .showDialogIfAllowed(fragmentManager, "BelriTroFragment")
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onPrimaryClick(view: View) {
        navigator.navigate(LandingPage.PharmacyCard)
    }

    private fun onCallClick(view: View) {
        callHelp()
    }

    private fun callHelp() {
        val defaultPhoneNumber = getString(R.string.phone_number_call_at_pharmacy)
        // The summary's belriTroNumber is used only when non-empty; TextUtils.isEmpty treats null
        // as empty, so a null summary, a null number or "" all fall back to defaultPhoneNumber.
        val phoneNumber = viewModel.accountSummary
            .takeIf { cardInfo -> !TextUtils.isEmpty(cardInfo?.belriTroNumber) }
            ?.belriTroNumber
            ?.toString()
            ?: defaultPhoneNumber
        PhoneDialer.dial(context, phoneNumber)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_fragment_patient_help, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.titleText).text = getString(R.string.more_patient_help)
        requireView().findViewById<ImageView>(R.id.closeButton).apply {
            setOnClickListener { onCloseClick(it) }
        }
        requireView().findViewById<Button>(R.id.primaryButton).apply {
            setOnClickListener { onPrimaryClick(it) }
        }
        requireView().findViewById<TextView>(R.id.callButton).apply {
            setOnClickListener { onCallClick(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
