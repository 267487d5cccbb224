/*
 * Built through show, which packs the error's label and text into arguments. onCreateDialog reads
 * them back into an alert with one OK button, and dismissal reports to a parent fragment that
 * implements Listener.
 */
package opioid

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.showOnce
import com.lanrono.blinkandroid.cvo.core.error.BlinkError

/**
 * Tells why an order with an opioid can't go through as it is; its parent is told when the dialog
 * goes away, so it can reload the order.
 */
class OpioidErrorDialogFragment : DialogFragment() {

    interface Listener {
        fun onCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_LABEL))
            .setMessage(args.getString(ARG_TEXT))
            .setPositiveButton(R.string.ok, null)
            .create()
    }

    /**
     * Runs on both OK and cancel, so the parent hears onCancel either way. A parent that is not a
     * Listener is skipped by the safe cast.
     */
    override fun onDismiss(dialog: DialogInterface) {
        (parentFragment as? Listener)?.onCancel()
        super.onDismiss(dialog)
    }

    companion object {
        private const val ARG_LABEL = "label"
        private const val ARG_TEXT = "text"

        /**
         * The message falls back to error.message when error.text is null. showOnce is called with
         * a fixed tag.
         */
        fun show(fragmentManager: FragmentManager, error: BlinkError.OpioidError) {
            OpioidErrorDialogFragment()
                .apply { arguments = bundleOf(ARG_LABEL to error.label, ARG_TEXT to (error.text ?: error.message)) }
                .showOnce(fragmentManager, "OpioidErrorDialogFragment")
        }
    }
}
