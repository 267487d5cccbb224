/*
 * Shows a full-screen dialog with the title and body text of one Attestation, closed by a single
 * button. newInstance stores the attestation in the arguments bundle under the "attestation" key,
 * and onViewCreated reads it back from there. The fragment must therefore be created through
 * newInstance, because the cast in onViewCreated expects that argument to be present.
 */
package com.lanrono.blinkandroid.ui.reverie.checkout.ordersummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.lanrono.blinkandroid.R

import com.lanrono.blinkandroid.core.reverie.common.Attestation

class TermsDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(attestation: Attestation) =
            TermsDialogFragment().apply {
                // The key must match the one read in onViewCreated, and bundleOf throws
                // IllegalArgumentException unless Attestation is a type a Bundle can hold.
                arguments = bundleOf("attestation" to attestation)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate, before the dialog is built, so the full-screen fade style applies to
        // it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_fragment_terms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val attestation = arguments?.get("attestation") as Attestation

        requireView().findViewById<TextView>(R.id.title)!!.text = attestation.title
        requireView().findViewById<TextView>(R.id.content)!!.text = attestation.content
        requireView().findViewById<Button>(R.id.termsCta)!!.setOnClickListener {
            // The button only closes the dialog and records nothing.
            requireDialog().dismiss()
        }
    }
}
