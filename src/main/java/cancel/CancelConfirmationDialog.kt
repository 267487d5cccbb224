/*
 * Holds the cancel-order alert and a show helper that adds it under one fixed tag.
 */
package cancel

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanrono.blinkandroid.R

/**
 * Asks whether to cancel the medication's order; confirming tells the parent fragment, a
 * [CancelClickListener], and dismissing does nothing.
 */
class CancelConfirmationDialog : DialogFragment() {

    /**
     * Because of the safe cast, confirming with no parent fragment, or with a parent that is not a
     * CancelClickListener, just closes the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.cancel_medication_purchase)
            .setPositiveButton(R.string.cancel_purchase) { _, _ ->
                (parentFragment as? CancelClickListener)?.onCancelClicked()
            }
            .setNegativeButton(R.string.cancel, null)
            .create()

    companion object {
        private const val TAG = "CancelConfirmationDialog"

        // Each call adds a new dialog; nothing checks for one already shown.
        fun show(fragmentManager: FragmentManager) {
            CancelConfirmationDialog().show(fragmentManager, TAG)
        }
    }
}
