/*
 * Shows a confirmation dialog for cancelling, built from an inflated layout and wrapped in a plain
 * AlertDialog. Building the dialog records a screen view through the tracker. The dismiss button
 * only closes the dialog. The cancel button first notifies a listener, found on the parent
 * fragment or else the activity, and then closes.
 */
package com.lanrono.blinkandroid.reverie.taltazo.manageautorefill

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.fragment.app.FragmentManager

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.taltazo.ReverieManageTaltaZoTracker

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CancelTaltaZoDialogFragment : Hilt_CancelTaltaZoDialogFragment() {

    interface CancelTaltaZoListener {
        fun onCancelTaltaZoClicked()
    }

    @Inject
    lateinit var tracker: ReverieManageTaltaZoTracker

    /**
     * The parent fragment is checked first, so a hosting fragment takes precedence over an
     * activity that also implements the interface.
     */
    private fun getCancelTaltaZoListener(): CancelTaltaZoListener? =
        (parentFragment as? CancelTaltaZoListener) ?: (requireActivity() as? CancelTaltaZoListener)

    private fun initView(view: View) {
        tracker.trackCancelTaltaZoScreen()

        view.findViewById<Button>(R.id.dismissButton).setOnClickListener {
            dismiss()
        }

        view.findViewById<Button>(R.id.cancelTaltaZoButton).setOnClickListener {
            // If neither host implements the listener, the click only dismisses the dialog.
            getCancelTaltaZoListener()?.onCancelTaltaZoClicked()
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = requireActivity().layoutInflater
                .inflate(R.layout.dialog_cancel_auto_refill, null)
        initView(view)

        return AlertDialog.Builder(requireContext())
                .setView(view)
                .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "CancelTaltaZoDialogFragment"
        /**
         * A new instance is created and shown under TAG on every call.
         */
        fun showOnce(fragmentManager: FragmentManager) {
            CancelTaltaZoDialogFragment().show(fragmentManager, TAG)
        }
    }
}
