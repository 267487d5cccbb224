/*
 * The dialog reads its attestation back from the arguments, shows its title and content
 * full-screen, and on the button marks it agreed. It then posts it under the result key and
 * closes, so a dismissal without the button posts no result.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.common.Attestation

/**
 * The full terms of an attestation, opened from the order summary; agreeing hands the attestation
 * back, agreed, as the "TermsDialogFragment" result the summary listens for.
 */
class TermsDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(attestation: Attestation, source: String) =
            TermsDialogFragment().apply {
                // Keeping the attestation in the arguments lets a recreated dialog show it again;
                // onViewCreated reads it back with getSerializable.
                arguments = bundleOf("attestation" to attestation, "source" to source)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, so it goes in onCreate rather than after
        // the view exists.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_fragment_terms, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog created without newInstance has no "attestation" argument, so this cast fails.
        val attestation = requireArguments().getSerializable("attestation") as Attestation
        view.findViewById<TextView>(R.id.title).text = attestation.title
        view.findViewById<TextView>(R.id.content).text = attestation.content
        view.findViewById<Button>(R.id.termsCta).setOnClickListener {
            attestation.hasAgreed = true
            // The listener gets the attestation with hasAgreed set to true under the same
            // "attestation" key.
            setFragmentResult("TermsDialogFragment", bundleOf("attestation" to attestation))
            dismiss()
        }
    }
}
