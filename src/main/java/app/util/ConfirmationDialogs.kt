/*
 * Builds and shows a non-cancelable alert whose positive and negative results go to an optional
 * ConfirmationListener. The resource variant only resolves the title and message through the
 * activity and then delegates, so both paths show the same dialog, with button labels kept as
 * resource ids.
 */
package app.util

import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import app.ui.dialog.AlertDialogFragment

object ConfirmationDialogs {

    /**
     * Passed as the dialog id to every dialog this object creates.
     */
    private val WARNING_DIALOG_ID = 4692
    @JvmStatic
    fun showConfirmationFromRes(activity: FragmentActivity,
                                @StringRes titleRes: Int?,
                                @StringRes messageRes: Int,
                                @StringRes positiveButtonRes: Int?,
                                @StringRes negativeButtonRes: Int?,
                                listener: ConfirmationListener?) {
        // A null title resource gives a null title instead of a string lookup.
        showConfirmation(activity,
                if (titleRes != null) activity.getString(titleRes) else null,
                activity.getString(messageRes),
                positiveButtonRes,
                negativeButtonRes,
                listener)
    }

    @JvmStatic
    fun showConfirmation(activity: FragmentActivity,
                         title: String?,
                         message: String,
                         @StringRes positiveButtonRes: Int?,
                         @StringRes negativeButtonRes: Int?,
                         listener: ConfirmationListener?) {
        val dialog = AlertDialogFragment.newInstance(WARNING_DIALOG_ID)
        dialog.apply {
            setTitle(title)
            setMessage(message)
            positiveButtonRes?.let { setPositiveButton(it) }
            negativeButtonRes?.let { setNegativeButton(it) }
            // Not cancelable, so the user can leave only through a button.
            setCancelable(false)
            // Without a listener no result handler is set, so button presses reach no callback.
            listener?.let {
                setListener { dialogInterface, position, result ->
                    onConfirmationButton(it, dialogInterface, position, result)
                }
            }
        }

        dialog.show(activity.supportFragmentManager, "confirmationDialog")
    }

    private fun onConfirmationButton(listener: ConfirmationListener,
                                     dialog: DialogInterface, position: Int, result: Int) {
        // Only negative and positive results are forwarded; any other result, such as neutral, is
        // ignored.
        when (result) {
            DialogInterface.BUTTON_NEGATIVE -> listener.onNegativeButtonClick()
            DialogInterface.BUTTON_POSITIVE -> listener.onPositiveButtonClick()
        }
    }

    interface ConfirmationListener {
        fun onPositiveButtonClick()
        fun onNegativeButtonClick()
    }

}
