/*
 * Shows a full-screen dialog explaining why a prescription cannot join TaltaZo. show adds a new
 * instance tagged with TAG through a fragment transaction, with the reason in its arguments.
 * onViewCreated fills the icon, title and description from that reason, or dismisses at once if
 * none is found.
 */
package com.lanrono.blinkandroid.reverie.checkout.taltazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.prescriptions.IneligibilityReason
import com.lanrono.blinkandroid.widgets.views.IconView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TaltaZoIneligibilityFragment : Hilt_TaltaZoIneligibilityFragment() {

    companion object {

        private const val TAG = "TaltaZoIneligibilityFragment"
        private const val INELIGIBILITY_REASON = "INELIGIBILITY_REASON"

        @JvmStatic
        fun show(ineligibilityReason: IneligibilityReason, fragmentManager: FragmentManager) {
            // commit is asynchronous, so the dialog appears later, and calling it after the
            // manager's state is saved throws.
            val transaction = fragmentManager.beginTransaction()
            transaction.add(
                TaltaZoIneligibilityFragment().apply {
                    arguments = bundleOf(INELIGIBILITY_REASON to ineligibilityReason)
                    // The style is set here, before the fragment is added, not in onCreate.
                    setStyle(STYLE_NORMAL, R.style.FullScreenDialogV2)
                },
                TAG
            )
                .commit()
        }
    }

    private val ineligibilityReason by lazy {
        // It is read with getSerializable, so a missing or different value gives null.
        requireArguments().getSerializable(INELIGIBILITY_REASON) as? IneligibilityReason
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_auto_refill_ineligibility, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close button listener below is attached even when the dialog dismisses itself.
        if (ineligibilityReason != null) {
            requireView().findViewById<IconView>(R.id.ineligibilityIcon).icon = ineligibilityReason!!.icon
            requireView().findViewById<TextView>(R.id.ineligibilityTitle).setText(ineligibilityReason!!.title)
            requireView().findViewById<TextView>(R.id.ineligibilityDescription).setText(ineligibilityReason!!.text)
        } else {
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.closeButton).setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
