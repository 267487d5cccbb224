/*
 * Asks the user for a custom quantity in an alert dialog and passes a nonzero value to whichever
 * host implements OnQuantitySelectedListener. show() builds the fragment and hands it to
 * showDialogIfAllowed under the tag "quantityDialog". onCreateDialog inflates the input layout and
 * wires Confirm to submitQuantity, which parses the text and calls the listener; Cancel has no
 * handler.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanrono.blinkandroid.R
import com.newrelic.agent.android.instrumentation.Instrumented
import app.ui.ext2.showDialogIfAllowed

@Instrumented
class CustomQuantityDialogFragment : DialogFragment() {

    companion object {
        fun show(fragmentManager: FragmentManager) {
            CustomQuantityDialogFragment().showDialogIfAllowed(fragmentManager, "quantityDialog")
        }
    }

    interface OnQuantitySelectedListener {
        fun onQuantitySelected(quantity: Float)
    }

    /**
     * Looked up on every use, not stored, so it follows the current host; if the parent fragment
     * does not implement the interface the activity must, or the plain cast throws
     * ClassCastException.
     */
    private val listener: OnQuantitySelectedListener
        get() = parentFragment as? OnQuantitySelectedListener ?: requireActivity() as OnQuantitySelectedListener


    /**
     * Blank input and any value that parses to zero show a toast and keep the dialog open by returning before
     * dismiss().
     */
    private fun submitQuantity(value: String) {
        try {
            // Any text that parses to zero, such as "0", "0.0" or "00", is caught here.
            if (value.isBlank() || value.toFloat() == 0f) {
                Toast.makeText(requireActivity(),
                    R.string.custom_quantity_zero_not_allowed,
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            val quantity = value.toFloat()
            listener.onQuantitySelected(quantity)
        } catch (nfe: NumberFormatException) {
            // Non-numeric text such as "." or "abc" ends up here: the listener is not called and
            // the code still reaches dismiss() below.
            nfe.printStackTrace()
        }
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireActivity()).inflate(
            R.layout.dialog_fragment_custom_quantity, null, false
        )
        val value = view.findViewById<EditText>(R.id.value)

        // The EditText is read when Confirm is tapped, not when the dialog is built, so the last
        // typed text is what gets submitted.
        val dialog = AlertDialog.Builder(requireActivity(), R.style.BlinkAlertDialogStyle)
            .setView(view)
            .setPositiveButton(R.string.confirm) { dialog, which -> submitQuantity(value.text.toString()) }
            .setNegativeButton(R.string.cancel, null)
            .create()
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
