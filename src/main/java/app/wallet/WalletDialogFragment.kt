/*
 * Shows the wallet balance in a full-screen dialog and feeds the view model's balance and error
 * streams into view updates. show() builds the dialog with a fade full-screen style and hands it
 * to showOnce under a fixed tag. onViewCreated sets up the close button, title, both observers, a
 * view-tracking call and the contact line, so the injected tracker must be set by then. Each
 * balance either reveals or hides the refundable row, divider and contact block.
 */
package app.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.ui.ext2.showDialog
import app.util.PhoneDialer.dial
import app.util.ViewUtils.setGone
import app.util.setTextWithSpan
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.common.showOnce
import com.lanrono.blinkandroid.ui.base.BaseDialogFragment
import com.lanrono.blinkandroid.R
import app.wallet.model.WalletBalance
import com.lanrono.blinkandroid.ecomm.wallet.WalletViewModel
import javax.inject.Inject
import kotlinx.android.synthetic.main.dialog_fragment_wallet.*

class WalletDialogFragment : BaseDialogFragment() {
    private val viewModel: WalletViewModel by viewModels()

    @Inject
    lateinit var tracker: WalletTracker

    companion object {
        fun show(fragmentManager: FragmentManager) {
            val dialog = WalletDialogFragment()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)

            dialog.showOnce(fragmentManager, "WalletDialogFragment")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_fragment_wallet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeButton.setOnClickListener {
            requireDialog().dismiss()
        }
        titleText.setText(R.string.wallet_activity)
        observe(viewModel.balance, ::handleBalance)
        observe(viewModel.error, ::handleError)
        tracker.trackView()
        setupContactInfo()
    }

    private fun handleBalance(balance: WalletBalance) {
        // A null raw refundable value counts as 0.0, so null or 0.0 shows only the total, while
        // 12.5 also shows the refundable amount.
        if ((balance.rawRefundableValue ?: 0.0) > 0.0) {
            setBalanceText(balance.totalValue, balance.refundableValue)
        } else {
            showBalanceUnavailable(balance.totalValue)
        }
    }

    private fun handleError(errorMessageResource: Int) {
        // When the fragment is not attached to a context, the error is dropped and no dialog is
        // shown.
        context?.let {
            it.showDialog(
                messageResource = errorMessageResource
            )
        }
    }

    // Each row is set back to VISIBLE because an earlier balance may have hidden it through
    // showBalanceUnavailable.
    private fun setBalanceText(totalBalance: String?, pendingBalance: String?) {
        walletBalance.text = totalBalance
        refundableBalance.text = pendingBalance
        walletBalanceDivider.visibility = View.VISIBLE
        refundableBalance.visibility = View.VISIBLE
        refundableBalanceTag.visibility = View.VISIBLE
        contact_container.visibility = View.VISIBLE
    }

    private fun setupContactInfo() {
        val openContactText: String = resources.getString(R.string.settings_wallet_contact_info)
        val clickableSequence: String = resources.getString(R.string.phone_number_reverie_cx)

        val textView: TextView = refund_info_tv

        textView.setTextWithSpan(openContactText, clickableSequence)

        // The listener is on the whole TextView, so a tap anywhere on it dials the same string
        // that was used as the clickable sequence.
        textView.setOnClickListener {
            dial(
                requireContext(),
                clickableSequence
            )
        }
    }

    // Keeps the total but hides everything setBalanceText reveals.
    private fun showBalanceUnavailable(totalBalance: String?) {
        walletBalance.text = totalBalance
        setGone(walletBalanceDivider)

        setGone(refundableBalance)
        setGone(refundableBalanceTag)
        setGone(contact_container)
    }
}
