/*
 * Shows a dialog that asks for a cancellation reason chosen from a radio group. Checking a radio
 * button stores that button's label text. The confirm button passes this text to a listener, found
 * on the parent fragment or else the activity, and then dismisses. If nothing is selected yet,
 * confirm reveals an error message and the dialog stays open. The dialog cannot be closed by back
 * press or an outside touch, only by confirming or the close icon, which notifies no one.
 */
package com.lanrono.blinkandroid.reverie.taltazo.manageautorefill

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.taltazo.ReverieManageTaltaZoTracker

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CancellationReasonDialogFragment : Hilt_CancellationReasonDialogFragment() {

    interface ConfirmCancellationListener {
        fun onCancellationConfirmedClicked(reason: String)
    }

    @Inject
    lateinit var tracker: ReverieManageTaltaZoTracker

    /**
     * Null until a radio button is checked. After that it holds the visible label text, not an id,
     * and each new check overwrites it.
     */
    private var selectedReason: String? = null
    /**
     * Assigned in initView, which runs from onCreateDialog before any click can reach showError.
     */
    private lateinit var errorMessageText: TextView

    private fun getConfirmCancellationListener(): ConfirmCancellationListener? =
        (parentFragment as? ConfirmCancellationListener) ?: (requireActivity() as? ConfirmCancellationListener)

    private fun initView(view: View) {
        tracker.trackCancellationReasonScreen()

        errorMessageText = view.findViewById(R.id.errorMessageText)
        // Turns off back-press and outside-touch dismissal, so the close icon is the only exit
        // without a reason.
        isCancelable = false

        view.findViewById<Button>(R.id.confirmCancellationButton).setOnClickListener {
            // With a reason selected, the listener is notified and the dialog dismissed. Otherwise
            // the error is shown and nothing is sent.
            selectedReason?.let {
                getConfirmCancellationListener()?.onCancellationConfirmedClicked(it)
                dismiss()
            } ?: run {
                showError()
            }
        }

        view.findViewById<ImageView>(R.id.closeImageView).setOnClickListener {
            dismiss()
        }

        view.findViewById<RadioGroup>(R.id.cancellationReasonGroup).setOnCheckedChangeListener { radioGroup, i ->
            onRadioButtonClicked(radioGroup, i)
        }
    }

    private fun onRadioButtonClicked(radioGroup: RadioGroup, radioButtonId: Int) {
        // The id comes from the group's checked-change callback, so the lookup resolves the newly
        // checked button inside that group.
        radioGroup.findViewById<RadioButton>(radioButtonId).run {
            selectedReason = text.toString()
        }
    }

    private fun showError() {
        errorMessageText.visibility = View.VISIBLE
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = requireActivity().layoutInflater
                .inflate(R.layout.dialog_cancellation_auto_refill_reason, null)

        initView(view)

        return AlertDialog.Builder(requireContext())
                .setView(view)
                .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "CancellationReasonDialogFragment"
        fun showOnce(fragmentManager: FragmentManager) {
            CancellationReasonDialogFragment().show(fragmentManager, TAG)
        }
    }
}
