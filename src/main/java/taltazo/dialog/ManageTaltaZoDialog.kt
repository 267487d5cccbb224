/*
 * Shows a full-screen dialog with one medication's auto-refill schedule and lets the user cancel
 * that refill. The companion `show` stores the medication id in the fragment arguments, and
 * `onViewCreated` later reads it to ask the view model to load the medication. Four observers then
 * drive the UI: progress toggles a blocking overlay, the medication fills the name, description
 * and schedule, errors open an alert, and done closes the dialog. Cancelling goes through a yes/no
 * prompt before the view model is called.
 */
package taltazo.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.ui.ext2.showDialog
import app.util.setGone
import app.util.setVisible
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.common.showOnce
import dates.DateFormatter
import com.lanrono.blinkandroid.R
import app.medication2.Medication
import app.ui.text.UiText as BlinkTextResource
import com.lanrono.blinkandroid.ecomm.auto_refill.ManageTaltaZoViewModel
import com.lanrono.blinkandroid.ui.base.BaseDialogFragment
import javax.inject.Inject

class ManageTaltaZoDialog : BaseDialogFragment() {

    /**
     * Read lazily on first use in `initViewModel`. If the arguments lack the key, this throws, so
     * the dialog has to be built with arguments as `show` does.
     */
    private val medNameId: String by lazy {
        arguments?.getString(MED_NAME_ID) ?: throw NullPointerException("medNameId is null")
    }

    private val viewModel by viewModels<ManageTaltaZoViewModel>()

    @Inject
    lateinit var tracker: TaltaZoTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_manage_refill, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered only once the view exists, because every callback calls
        // `requireView`.
        initViewModel()
        requireView().findViewById<ImageView>(R.id.closeButton).setOnClickListener { dismiss() }
        requireView().findViewById<TextView>(R.id.cancelTaltaZoButton).setOnClickListener { showCancelWarning() }
        // Setting any click listener, even null, makes the overlay clickable, so it absorbs taps
        // meant for the controls under it while it is visible.
        requireView().findViewById<RelativeLayout>(R.id.progressLayout).setOnClickListener(null)
        // Reports a screen view each time the dialog's view is created.
        tracker.track()
    }

    private fun initViewModel() {
        viewModel.loadMedication(medNameId)

        observe(viewModel.progress, ::showProgress)
        observe(viewModel.medication, ::setOrderSolviTra)
        observe(viewModel.error, ::showError)
        // The emitted value is ignored; any emission, such as after a confirmed cancel, closes the
        // dialog.
        observe(viewModel.done) { dismiss() }
    }

    private fun setOrderSolviTra(medication: Medication) {
        requireView().findViewById<TextView>(R.id.medName).text = medication.formattedName
        requireView().findViewById<TextView>(R.id.medDescription).text = medication.formattedDescription

        // This is null either when there is no schedule or when the schedule has no next date;
        // both cases take the else branch.
        val nextRefillDate = medication.schedule?.nextExecutionOn
        // Both branches set the label and the date's visibility, so a later emission can switch
        // state cleanly in either direction.
        if (nextRefillDate != null) {
            val scheduleDate = requireView().findViewById<TextView>(R.id.scheduleDate)
            scheduleDate.setVisible()
            requireView().findViewById<TextView>(R.id.scheduleLabel)
                .setText(R.string.next_auto_refill_schedule_text)
            scheduleDate.text = DateFormatter.format(nextRefillDate)
        } else {
            requireView().findViewById<TextView>(R.id.scheduleLabel)
                .setText(R.string.auto_refill_my_meds_no_schedule_text)
            val scheduleDate = requireView().findViewById<TextView>(R.id.scheduleDate)
            scheduleDate.setGone()
        }
    }

    private fun showCancelWarning() {
        requireContext().showDialog(
            messageResource = R.string.auto_refill_cancel_warning_message,
            positiveButtonLabel = R.string.yes,
            positiveListener = { viewModel.cancelTaltaZo() },
            negativeButtonLabel = R.string.no,
        )
    }

    private fun showError(textType: BlinkTextResource) {
        val context = requireContext()
        // A literal string is passed as `message`, and a string resource id as `messageResource`.
        when (textType) {
            is BlinkTextResource.TextString -> context.showDialog(
                message = textType.textString,
            )
            is BlinkTextResource.TextRes -> context.showDialog(
                messageResource = textType.textRes,
            )
        }
    }

    private fun showProgress(show: Boolean) {
        val progressBar = requireView().findViewById<RelativeLayout>(R.id.progressLayout)
        if (show) {
            progressBar.setVisible()
        } else {
            progressBar.setGone()
        }
    }

    companion object {
        private const val MED_NAME_ID = "MED_NAME_ID"

        fun show(fragmentManager: FragmentManager, medNameId: String) {
            val dialog = ManageTaltaZoDialog()
            dialog.setStyle(
                STYLE_NORMAL,
                R.style.FullScreenDialogV2_Fade
            )
            // Fragment arguments are restored when the fragment is recreated, so the id is still
            // there after a configuration change.
            dialog.arguments = bundleOf(MED_NAME_ID to medNameId)
            dialog.showOnce(fragmentManager, "ManageTaltaZoDialog")
        }
    }
}
