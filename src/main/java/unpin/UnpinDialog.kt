/*
 * A dialog fragment whose alert shows the unpin info message with a single OK button. The
 * companion's show() makes a new instance and shows it through showDialogIfAllowed under the tag
 * "unpinDialog".
 */
package unpin

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.ext2.showDialogIfAllowed
import com.lanrono.blinkandroid.R

/**
 * Tells how a medication is taken off My Meds: swiping its row away.
 */
class UnpinDialog : DialogFragment() {

    /**
     * The positive button has a null listener, so OK only dismisses the alert.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.my_meds_unpin_info)
            .setPositiveButton(R.string.ok, null)
            .create()

    companion object {
        // Makes a new fragment on each call; showDialogIfAllowed decides whether it is actually
        // shown.
        fun show(fragmentManager: FragmentManager) {
            UnpinDialog().showDialogIfAllowed(fragmentManager, "unpinDialog")
        }
    }
}
