/*
 * Shows prescription splash content in a full-screen dialog and reports what the user sees and
 * taps. showOnce puts an optional exit token into the arguments. onViewCreated subscribes to the
 * view model's result flow, marks the tracker by whether a token is present, and asks the view
 * model to load. Each emitted result shows the loading view, binds content, or opens a retry
 * dialog. The tracker instance carries state across calls: isBlinkRx picks which CTA list is
 * shown, and the splash code it records on screen view is later attached to button-click events.
 */
package com.lanrono.blinkandroid.reverie.reveriesplash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.prescriptions.Prescription
import com.lanrono.blinkandroid.core.reverie.prescriptions.PrescriptionsResult
import com.lanrono.blinkandroid.core.reverie.prescriptions.SplashButtons
import com.lanrono.blinkandroid.core.reverie.prescriptions.UserCta
import com.lanrono.blinkandroid.widgets.views.IconView
import dagger.hilt.android.AndroidEntryPoint
import com.lanrono.blinkandroid.common.observe as collectFlow
import app.ui.ext2.showDialogIfAllowed as showDialog
import javax.inject.Inject
import app.result.Result
import app.util.ConfirmationDialogs
import app.util.PhoneDialer
import app.util.setGone as gone
import app.util.setVisible as visible
import app.ui.widgets.MedicineFormulationView

@AndroidEntryPoint
class ReverieSplashDialogFragment : Hilt_ReverieSplashDialogFragment() {
    /**
     * Holds isBlinkRx and the last splash code, which the click handlers below rely on after
     * updateView has run.
     */
    @Inject lateinit var tracker: ReverieSplashTracker
    private val viewModel: ReverieSplashViewModel by viewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_reverie_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModelObserver()
        requireView().findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            exit("Close Splash Screen")
        }
        // The let block runs even when arguments or the token is null, so null is passed on as the
        // token. isBlinkRx is set before the load is requested.
        arguments?.getString(KEY_EXIT_TOKEN).let {
            tracker.isBlinkRx = it != null
            viewModel.loadSplashContent(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initViewModelObserver() {
        collectFlow(viewModel.prescriptionResult) {
            handleSplashContent(it)
        }
    }

    @VisibleForTesting
    fun handleSplashContent(result: Result<PrescriptionsResult>) {
        // Loading shows the loading view and Success hides it before binding. Idle is handled as a
        // failure and opens the retry dialog.
        when (result) {
            is Result.Loading -> {
                requireView().findViewById<View>(R.id.loadingView).visible()
            }
            is Result.Success -> {
                requireView().findViewById<View>(R.id.loadingView).gone()
                updateView(result.result)
            }
            is Result.Idle -> showError()
        }
    }

    private fun updateView(result: PrescriptionsResult) {
        with(result.splashCopy) {
            // Tracks the screen before any bindings, so the tracker stores the title as splashCode
            // before a button click can read it.
            trackView(title, code)
            tracker.trackPageVisitRxSplash(meds.map { it.name }, title)
            requireView().findViewById<TextView>(R.id.titleText).text = title
            requireView().findViewById<IconView>(R.id.titleIcon).icon = titleIcon
            populateMedications(result.prescriptions)
            requireView().findViewById<RecyclerView>(R.id.detailsList).adapter = SplashAdapter(details)
            // A token that was present selects the newUser CTAs. Null or false selects
            // returningUser.
            populateCtas(if (tracker.isBlinkRx == true) ctas.newUser else ctas.returningUser)
            populateButtons(buttons)
            requireView().findViewById<Group>(R.id.healthNetworkGroup).apply {
                if (healthNetwork != null) visible() else gone()
            }
        }
    }

    private fun trackView(title: String, code: String?) {
        tracker.trackScreen(title, code)
    }

    private fun populateMedications(medications: List<Prescription>) {
        // The medication count picks the plural form and is also the format argument, so three
        // prescriptions give the plural header with 3 in it.
        requireView().findViewById<TextView>(R.id.medicationHeader).text =
            resources.getQuantityString(R.plurals.reverie_splash_medication_header, medications.size, medications.size)
        // Clearing the container first keeps a reload after retry from appending a second set of
        // rows.
        requireView().findViewById<LinearLayout>(R.id.medicationsContainer).removeAllViews()
        medications.forEachIndexed { index, prescription ->
            MedicineFormulationView(requireContext()).apply {
                // The last flag is true for every row except the final one; with three
                // prescriptions, indices 0 and 1 pass true and index 2 passes false.
                bind(
                    prescription.drugDetail.medName,
                    prescription.medDescription,
                    prescription.boxWarning,
                    index < medications.size - 1
                )
            }.run {
                requireView().findViewById<LinearLayout>(R.id.medicationsContainer).addView(this)
            }
        }
    }

    private fun populateCtas(ctas: List<UserCta>) {
        // CTA texts are separated by a blank line. An empty list leaves the text empty.
        requireView().findViewById<TextView>(R.id.ctasText).text = ctas.joinToString("\n\n") { it.text }
    }

    private fun populateButtons(buttons: SplashButtons) {
        requireView().findViewById<Button>(R.id.primaryButton).apply {
            text = buttons.primary.text
            setOnClickListener {
                handleButtonClick(
                    buttons.primary.type
                )
                tracker.trackContinueClicked()
            }
        }

        // The secondary button is shown with its text only when one is supplied; otherwise it is
        // hidden. Its click reads buttons.secondary again when tapped.
        buttons.secondary?.let { button ->
            requireView().findViewById<Button>(R.id.secondaryButton).apply {
                visible()
                text = button.text
                setOnClickListener {
                    handleButtonClick(
                        buttons.secondary?.type
                    )
                }
            }
        } ?: run {
            requireView().findViewById<Button>(R.id.secondaryButton).gone()
        }
    }

    /**
     * Only the call_support type dials support. Any other type, including null, logs the exit and
     * closes the dialog.
     */
    private fun handleButtonClick(type: String?) {
        if (type == BUTTON_SUPPORT) {
            callCustomerSupport()
        } else {
            exit("Continue To Your Medications")
        }
    }

    private fun callCustomerSupport() {
        tracker.trackCallCustomerSupport()
        PhoneDialer.dial(context, getString(R.string.phone_number_reverie_cx))
    }

    /**
     * Logs the exit label before dismissing. requireDialog throws if the fragment has no dialog.
     */
    private fun exit(button: String?) {
        tracker.trackLeaveSplash(button)
        requireDialog().dismiss()
    }

    private fun showError() {
        // Nothing is shown if the fragment is not attached to an activity. Retry reloads with the
        // same token from the arguments, and close dismisses the splash.
        activity?.let {
            ConfirmationDialogs.showConfirmation(it, null, getString(R.string.reverie_splash_error),
                R.string.reverie_splash_error_retry,
                R.string.reverie_splash_error_close,
                object : ConfirmationDialogs.ConfirmationListener {
                    override fun onNegativeButtonClick() {
                        dismiss()
                    }

                    override fun onPositiveButtonClick() {
                        viewModel.loadSplashContent(arguments?.getString(KEY_EXIT_TOKEN))
                    }
                })
        }
    }

    companion object {
        const val TAG = "ReverieSplashFragment"
        private const val KEY_EXIT_TOKEN = "key_exit_token"
        private const val BUTTON_CONTINUE = "continue"
        private const val BUTTON_SUPPORT = "call_support"

        /**
         * Builds a new fragment with the full-screen fade style and the token bundle, then hands
         * it to showDialog under TAG.
         */
        fun showOnce(fragmentManager: FragmentManager, exitToken: String? = null) {
            ReverieSplashDialogFragment().apply {
                setStyle(STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
                arguments = bundleOf(KEY_EXIT_TOKEN to exitToken)
                showDialog(fragmentManager, TAG)
            }
        }
    }
}
