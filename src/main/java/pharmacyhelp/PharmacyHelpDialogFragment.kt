/*
 * Fills a full-screen help dialog from the account summary the view model holds, and dials a help
 * number on request. The card's four fields go into one formatted string. The number is picked
 * only when the call button is pressed, from the same summary read at view creation.
 */
package pharmacyhelp

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.util.PhoneDialer
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.showOnce
import com.lanrono.blinkandroid.ecomm.pharmacisthelp.PharmacistInstructionsViewModel
import com.lanrono.blinkandroid.ui.base.BaseDialogFragment

/**
 * What the pharmacist needs to run the Blink card: its BIN, PCN, group and member id, and the
 * pharmacist help line.
 */
class PharmacyHelpDialogFragment : BaseDialogFragment() {

    private val viewModel: PharmacistInstructionsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_fragment_pharmacy_help, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once here; both the card text and the call button use this one read.
        val card = viewModel.accountSummary
        // A missing field is shown as an empty slot rather than the text "null", so the format
        // string always gets four strings.
        view.findViewById<TextView>(R.id.cardDetailsText).text =
            getString(R.string.pharmacy_help_card_details, card.rxBin.orEmpty(), card.rxPcn.orEmpty(),
                card.rxGroup.orEmpty(), card.cardholderId.orEmpty())
        view.findViewById<View>(R.id.closeButton).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.callButton).setOnClickListener {
            // The card's help line when it has one, else the default number.
            val number = card.pharmacyHelpNumber.takeUnless { TextUtils.isEmpty(it) }
                ?: getString(R.string.phone_number_call_at_pharmacy)
            PhoneDialer.dial(requireContext(), number)
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            PharmacyHelpDialogFragment()
                .apply { setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogV2_Fade) }
                .showOnce(fragmentManager, "PharmacyHelpDialogFragment")
        }
    }
}
