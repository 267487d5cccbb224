/*
 * Collects a card's number, expiry and CVC in a full-screen dialog and asks the shared view model
 * to add the card for the partner id passed in through the arguments. The view model answers on
 * two streams. An error is shown as a dialog while the form stays open. Success tells the parent
 * fragment and closes the dialog. show() is the way to open it, since the partner id is only read
 * from the arguments.
 */
package payment.selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.ui.ext2.showDialog
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.common.showOnce
import com.lanrono.blinkandroid.shared.payment.AddPaymentMethodViewModel
import com.stripe.android.model.CardParams
import javax.inject.Inject

/**
 * Full-screen dialog that takes a card's details and adds the card for the given partner; when the
 * card is added the payment selector under it is told and the dialog closes.
 */
class AddPaymentMethodDialogFragment : PaymentSelectorBaseFragment() {

    @Inject
    lateinit var tracker: PaymentTracker

    /**
     * Read on first use, after show() has set the arguments; null when the dialog was opened with
     * no partner.
     */
    private val partnerId by lazy { requireArguments().getString(ARG_PARTNER_ID) }

    private val viewModel by viewModels<AddPaymentMethodViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_fragment_add_payment_method, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.closeButton).setOnClickListener { dismiss() }
        // Each field is trimmed, and an empty or non-numeric month or year is sent as 0: "ab"
        // gives 0 and " 7 " gives 7. The request is sent either way.
        view.findViewById<Button>(R.id.saveButton).setOnClickListener {
            viewModel.addPaymentCard(
                CardParams(
                    text(R.id.cardNumber),
                    text(R.id.expMonth).toIntOrNull() ?: 0,
                    text(R.id.expYear).toIntOrNull() ?: 0,
                    text(R.id.cvc)
                ),
                partnerId
            )
        }
        observe(viewModel.error) { requireContext().showDialog(messageResource = it) }
        // Only a parent fragment that is a PaymentDialogListener is told; with any other parent
        // the dialog just closes.
        observe(viewModel.success) {
            (parentFragment as? PaymentDialogListener)?.onPaymentComplete()
            dismiss()
        }
    }

    private fun text(id: Int) = requireView().findViewById<EditText>(id).text.toString().trim()

    companion object {
        private const val ARG_PARTNER_ID = "partner_id"

        fun show(fragmentManager: FragmentManager, partnerId: String?) {
            AddPaymentMethodDialogFragment()
                .apply {
                    setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
                    arguments = bundleOf(ARG_PARTNER_ID to partnerId)
                }
                .showOnce(fragmentManager, "AddPaymentMethodDialogFragment")
        }
    }
}
