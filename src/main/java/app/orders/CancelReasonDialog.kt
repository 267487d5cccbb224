package app.orders

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanrono.blinkandroid.R

/**
 * Asks why an order item is cancelled and hands the chosen reason to the parent fragment, which
 * implements CancelReasonCallback. Closing without a choice reports nothing.
 */
class CancelReasonDialog : DialogFragment() {

    private var reason: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val reasons = resources.getStringArray(R.array.cancel_order_reasons)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.cancel_order_reason_title)
            .setSingleChoiceItems(reasons, -1) { _, which -> reason = reasons[which] }
            .setPositiveButton(R.string.cancel_purchase) { _, _ ->
                reason?.let { (parentFragment as? CancelReasonCallback)?.accept(it) }
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        private const val TAG = "CancelReasonDialog"

        fun show(fragmentManager: FragmentManager) {
            CancelReasonDialog().show(fragmentManager, TAG)
        }
    }
}
