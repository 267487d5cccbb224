/*
 * Shows the prescription confirmation step of checkout: a medication list, a continue button, and
 * dialogs for choosing a pharmacy or a state. Data flows one way: the view model's observable
 * values drive the list, header, button state, pharmacy prompt and error dialogs. Row callbacks
 * and dialog results go back to the view model. The state name and abbreviation arrays are loaded
 * in onViewCreated, and the state picker relies on them.
 */
package com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ui.misc.WebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RxConfirmationFragmentBinding
import com.lanrono.blinkandroid.widgets.reverie.textlistdialog.TextListDialogFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.rx_confirmation_fragment.*
import app.pharmacy.model.Pharmacy
import garrefen.GarreFenDialogFragment
import app.ui.ext2.showDialog
import app.ui.ext2.showDialogIfAllowed
import com.lanrono.blinkandroid.common.observe
import app.util.ViewUtils

@AndroidEntryPoint
class RxConfirmationFragment :
    HiltRxConfirmationFragment(),
    RxConfirmationActionListener,
    GarreFenDialogFragment.OnPharmacySelectedListener {

    private val viewModel: RxConfirmationViewModel by viewModels()

    /**
     * Built when the fragment is constructed, with this fragment as its listener, so row actions
     * arrive through the RxConfirmationActionListener overrides below.
     */
    private val adapter = RxConfirmationAdapter(this@RxConfirmationFragment)

    @Inject
    lateinit var tracker: RxConfirmationTracker

    /**
     * Read by the same index as states, so the abbreviation at position i belongs to the state
     * name at position i.
     */
    private lateinit var stateAbbrev: Array<String>
    private lateinit var states: Array<String>

    private fun handleError(@StringRes msg: Int) {
        requireContext().showDialog(messageResource = msg)
    }

    private fun handleMedications(meds: List<RxMedicationItem>) {
        adapter.setItems(meds)

        // With one medication named Amoxicillin, the header uses the single-medication string
        // filled with that name. With zero, two or more, it uses the generic header.
        if (meds.size == 1)
            medications_header.text = getString(R.string.med_prescribed_header_single_med, meds[0].name)
        else
            medications_header.setText(R.string.med_prescribed_header)
    }

    private fun handlePageValidity(enabled: Boolean) {
        confirmationContinueButton.isEnabled = enabled
    }

    private fun goBack(view: View) {
        activity?.onBackPressed()
    }

    private fun showGarreFen(hasTelemedEligibleMeds: Boolean) {
        // The opioid-limited flag is read from the view model at call time, while the quick-save
        // flag is the value the prompt observable emitted.
        val showBestPharmacyChip = viewModel.hasTelemedEligibleMedication()
        GarreFenDialogFragment.show(
            null,
            quickSaveOnly = hasTelemedEligibleMeds,
            isOpioidLimited = showBestPharmacyChip,
            fragmentManager = childFragmentManager
        )
    }

    private fun showStatePicker(medicationId: String) {
        val dialog = TextListDialogFragment.newInstance(states, R.string.select_state_title)
        dialog.textListListener = (object : TextListDialogFragment.TextListListener {
            override fun onTextSelected(text: String) {
                // The picker returns only the name, so its position recovers the abbreviation:
                // picking states[3] sends that name together with stateAbbrev[3].
                viewModel.updateMedicationState(medicationId, text, stateAbbrev[states.indexOf(text)])
            }
        })
        dialog.showDialogIfAllowed(childFragmentManager, "TextListDialogFragment")
    }

    override fun onPharmacySelected(pharmacy: Pharmacy) {
        viewModel.selectPharmacy(pharmacy)
    }

    override fun onRxNoSelected(medicationId: String) {
        viewModel.markDelivery(medicationId)
    }

    override fun onInfoClicked(medicationId: String) {
        showStatePicker(medicationId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = RxConfirmationFragmentBinding.inflate(inflater, container, false)
        // Ties the binding's observations to the view lifecycle rather than the fragment's, so
        // they stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateAbbrev = resources.getStringArray(R.array.states_abbrev)
        states = resources.getStringArray(R.array.states)

        list_medications.adapter = adapter

        // Clicks are debounced with a 200 ms window before submit is called.
        ViewUtils.setDebouncedClickListener(confirmationContinueButton, 200L) {
            viewModel.submit()
        }
        toolbar.setText(R.string.checkout)
        toolbar_back.setOnClickListener { goBack(it) }

        // Runs after the adapter is attached, so the first medications emission fills a list that
        // is already wired.
        initViewModel()
        tracker.trackView()
    }

    private fun initViewModel() {
        observe(viewModel.medications, ::handleMedications)
        observe(viewModel.submitEnabled, ::handlePageValidity)
        observe(viewModel.showPrompt, ::showGarreFen)
        observe(viewModel.error, ::handleError)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRemoveClicked(medicationId: String?) {
        viewModel.loadPharmacy(medicationId)
    }

    override fun onSearchPharmacy() {
        val title = resources.getString(R.string.about_telemed)
        // Opens the telemed restrictions page in a web view under the about-telemed title.
        WebViewActivity.start(context, "https://m.pharmacy-app.example/mobile/telemed-restrictions", title)
    }
}
