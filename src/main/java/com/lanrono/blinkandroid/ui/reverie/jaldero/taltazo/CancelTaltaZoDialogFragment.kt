/*
 * Shows a non-cancelable alert dialog built from an inflated layout, with a continue button and a
 * cancel button. Each button calls the matching ClickListener method and then dismisses the
 * dialog. The listener is looked up on every click: the parent fragment if it implements
 * ClickListener, otherwise the activity. If neither implements it, the cast throws a
 * ClassCastException.
 */
package com.lanrono.blinkandroid.ui.reverie.jaldero.taltazo

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.lanrono.blinkandroid.R


class CancelTaltaZoDialogFragment : DialogFragment() {

    interface ClickListener {
        fun onCancelTaltaZo()
        fun onContinueTaltaZo()
    }

    // The parent fragment receives the clicks if it listens, otherwise the hosting activity must.
    private val clickListener: ClickListener
        get() {
            if (parentFragment is ClickListener) {
                return parentFragment as ClickListener
            }
            return requireActivity() as ClickListener
        }

    private fun setupViews(contentView: View) {
        // Turning off isCancelable blocks back-press and outside-touch dismissal, so the dialog
        // closes only through one of the two buttons and the host always gets a callback.
        isCancelable = false
        contentView.findViewById<FrameLayout>(R.id.continueTaltaZoButton).setOnClickListener {
            clickListener.onContinueTaltaZo()
            dismiss()
        }
        contentView.findViewById<FrameLayout>(R.id.cancelTaltaZoButton).setOnClickListener {
            clickListener.onCancelTaltaZo()
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val contentView = activity.layoutInflater.inflate(R.layout.dialog_cancel_auto_refill, null)
        setupViews(contentView)
        val dialog = AlertDialog.Builder(requireContext())
            .setView(contentView)
            .create()
        return dialog
    }
}
