/*
 * Shows a full-screen dialog that asks why an order for a named medication is being cancelled, and
 * reports the chosen reason to the parent fragment. newInstance puts the medication name and the
 * auto-refill flag in the arguments bundle, and lazy properties read them back on first use.
 * Tapping one of four reason rows calls handleOptionSelected. That stores the reason in
 * selectedReason, enables the confirm button and recolors the rows. Confirm passes selectedReason
 * to the parent if it implements OnReasonSelected, then dismisses.
 */
package com.lanrono.blinkandroid.reverie.cancelorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.cancelorder.CancellationReason.MISTAKE
import com.lanrono.blinkandroid.reverie.cancelorder.CancellationReason.NO_LONGER_USE
import com.lanrono.blinkandroid.reverie.cancelorder.CancellationReason.OTHER
import com.lanrono.blinkandroid.reverie.cancelorder.CancellationReason.TOO_MUCH

class CancelOrderDialogFragment : Hilt_CancelOrderDialogFragment() {
    /**
     * Read from the bundle on first access. A missing key throws NullPointerException, and missing
     * arguments make requireArguments throw, so build this fragment through newInstance.
     */
    private val medName: String by lazy {
        requireArguments().getString(MED_NAME)
            ?: throw NullPointerException("$MED_NAME is null")
    }
    /**
     * getBoolean returns false when the key is absent, so the layout's default subtitle is kept.
     */
    private val isTaltaZo: Boolean by lazy { requireArguments().getBoolean(IS_AUTO_REFILL) }

    /**
     * The safe cast gives null when there is no parent fragment or the parent does not implement
     * OnReasonSelected. In that case confirm only dismisses. The lazy value caches the first
     * result.
     */
    private val listener: OnReasonSelected? by lazy { parentFragment as? OnReasonSelected }

    /**
     * Stays null until a reason row is tapped. It is not written to saved state, so it returns to
     * null if the fragment is recreated.
     */
    private var selectedReason: CancellationReason? = null

    // Highlights the chosen reason and enables the confirm button
    private fun handleOptionSelected(selectedCancellationReason: CancellationReason) {
        selectedReason = selectedCancellationReason
        requireView().findViewById<Button>(R.id.cancellationBtn).isEnabled = true
        // All four rows are first reset to gray so that only the new choice ends up blue. For
        // example, tapping Mistake and then Other leaves only Other highlighted.
        requireView().findViewById<TextView>(R.id.cancellationReasonTooMuch)
            .setBackgroundResource(R.drawable.background_card_view_gray)
        requireView().findViewById<TextView>(R.id.cancellationReasonNoLongerUse)
            .setBackgroundResource(R.drawable.background_card_view_gray)
        requireView().findViewById<TextView>(R.id.cancellationReasonMistake)
            .setBackgroundResource(R.drawable.background_card_view_gray)
        requireView().findViewById<TextView>(R.id.cancellationReasonOther)
            .setBackgroundResource(R.drawable.background_card_view_gray)

        // This when covers every CancellationReason, so a new entry needs a branch here and a
        // click listener in onViewCreated.
        when (selectedCancellationReason) {
            TOO_MUCH -> requireView().findViewById<TextView>(R.id.cancellationReasonTooMuch)
                .setBackgroundResource(R.drawable.background_card_view_blue)
            NO_LONGER_USE -> requireView().findViewById<TextView>(R.id.cancellationReasonNoLongerUse)
                .setBackgroundResource(R.drawable.background_card_view_blue)
            MISTAKE -> requireView().findViewById<TextView>(R.id.cancellationReasonMistake)
                .setBackgroundResource(R.drawable.background_card_view_blue)
            OTHER -> requireView().findViewById<TextView>(R.id.cancellationReasonOther)
                .setBackgroundResource(R.drawable.background_card_view_blue)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog is null-checked because it is absent when the fragment is not shown as a
        // dialog.
        dialog?.window?.setWindowAnimations(R.style.DialogAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created for the theme to apply, which is why it
        // sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_fragment_cancel_order, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.cancellationClose)
            .setOnClickListener { requireDialog().dismiss() }
        requireView().findViewById<TextView>(R.id.cancellationTitle).text =
            getString(R.string.cancel_order_title, medName)
        // When the flag is false, the subtitle keeps its text from the layout.
        if (isTaltaZo) {
            requireView().findViewById<TextView>(R.id.cancellationReasonTitle).text =
                getString(R.string.cancel_order_taltazo_subtitle, medName)
        }
        requireView().findViewById<TextView>(R.id.cancellationReasonTooMuch)
            .setOnClickListener { handleOptionSelected(TOO_MUCH) }
        requireView().findViewById<TextView>(R.id.cancellationReasonNoLongerUse)
            .setOnClickListener { handleOptionSelected(NO_LONGER_USE) }
        requireView().findViewById<TextView>(R.id.cancellationReasonMistake)
            .setOnClickListener { handleOptionSelected(MISTAKE) }
        requireView().findViewById<TextView>(R.id.cancellationReasonOther)
            .setOnClickListener { handleOptionSelected(OTHER) }
        requireView().findViewById<Button>(R.id.cancellationBtn).setOnClickListener {
            // selectedReason is null if confirm is clicked before any row was tapped.
            listener?.onReasonSelected(selectedReason)
            requireDialog().dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * These keys are shared by newInstance and the lazy readers, so they must stay identical.
         */
        private const val MED_NAME = "med_name"
        private const val IS_AUTO_REFILL = "is_auto_refill"

        const val TAG = "CancelOrderDialogFragment"

        /**
         * The arguments bundle survives recreation, so medName and isTaltaZo stay available
         * after a configuration change.
         */
        fun newInstance(medName: String, isTaltaZo: Boolean) =
            CancelOrderDialogFragment().apply {
                arguments = bundleOf(
                    MED_NAME to medName,
                    IS_AUTO_REFILL to isTaltaZo
                )
            }
    }
}
