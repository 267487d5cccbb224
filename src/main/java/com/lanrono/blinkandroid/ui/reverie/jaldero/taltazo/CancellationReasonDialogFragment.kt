/*
 * Inflates a reason-picker layout into a non-cancelable alert dialog. Checking a radio button
 * stores that button's text in selectedReason. The confirm button then either hands the stored
 * text to the listener and dismisses, or reveals the error message if nothing was chosen yet. The
 * listener is resolved on each confirm: the parent fragment if it implements ClickListener,
 * otherwise the activity, which must then implement it.
 */
package com.lanrono.blinkandroid.ui.reverie.jaldero.taltazo

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lanrono.blinkandroid.R


/**
 * Dialog that asks for the reason of an auto-refill cancellation and passes the chosen
 * reason on to its listener.
 */
class CancellationReasonDialogFragment : DialogFragment() {

    interface ClickListener {
        fun onReasonSelected(reason: String)
    }

    //Views
    private lateinit var errorMessageTextView: TextView
    private fun getPopupListener(): ClickListener {
        return when {
            parentFragment is ClickListener -> {
                parentFragment as ClickListener
            }
            else -> requireActivity() as ClickListener
        }
    }

    private fun setupViews(contentView: View) {
        errorMessageTextView = contentView.findViewById(R.id.errorMessageText)
        isCancelable = false
        contentView.findViewById<FrameLayout>(R.id.confirmCancellationButton).setOnClickListener {
            // The value is copied to a local val because selectedReason is a mutable property, and
            // Kotlin will not smart-cast such a property to non-null.
            val reason = selectedReason
            if (reason != null) {
                getPopupListener().onReasonSelected(reason)
                dismiss()
            } else {
                errorMessageTextView.visibility = View.VISIBLE
            }
        }
        // The close button dismisses without calling the listener, so the host receives no reason
        // and no other callback for this exit.
        contentView.findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            dismiss()
        }
        val radioGroup = contentView.findViewById<RadioGroup>(R.id.radioGroup)
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val radioButton = group.findViewById<RadioButton>(checkedId)
            // The reason passed on is the button's displayed label text, not its view id.
            selectedReason = radioButton.text.toString()
        }
    }

    /**
     * It starts as null, so pressing confirm before any button is checked shows the error instead
     * of calling the listener.
     */
    private var selectedReason: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val contentView =
            activity.layoutInflater.inflate(R.layout.dialog_cancellation_auto_refill_reason, null)
        setupViews(contentView)
        val dialog = AlertDialog.Builder(requireContext())
            .setView(contentView)
            .create()
        return dialog
    }
}
