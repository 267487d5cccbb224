/*
 * Shows one medication's details. On view creation it asks the view model to load the id from the
 * arguments, then renders each LoadingResource state. Loading shows an overlay. An error shows an
 * alert with a retry option. Success fills the shared fields and then branches on the medication
 * state kind into the ordered, refill or fillable layout. The pay button disables itself, shows
 * the overlay and calls checkout, and the checkout event re-enables it and opens the checkout
 * screen. selectedPriceType is written in updateView and read when the pricing dialog is opened,
 * and the dialog's choice comes back through onPriceSelected to the view model.
 */
package com.lanrono.blinkandroid.ui.reverie.solvitra

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.lanrono.blinkandroid.BlinkApplication
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ViewIds
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.common.showOnce
import com.lanrono.blinkandroid.data.LoadingResource
import com.lanrono.blinkandroid.di.ViewModelFactory
import com.lanrono.blinkandroid.models.reverie.PriceType
import com.lanrono.blinkandroid.util.DateFormatter
import com.lanrono.blinkandroid.util.DialogUtils
import com.lanrono.blinkandroid.util.hide
import com.lanrono.blinkandroid.util.show
import com.lanrono.blinkandroid.ui.reverie.MedicationState
import com.lanrono.blinkandroid.ui.reverie.checkout.ReverieCheckoutActivity
import com.lanrono.blinkandroid.ui.reverie.jaldero.taltazo.ManageTaltaZoActivity
import com.lanrono.blinkandroid.ui.reverie.pricingoptions.PricingOptionsDialogFragment
import com.lanrono.blinkandroid.ui.reverie.singlefragmentactivity.FragmentType
import com.lanrono.blinkandroid.ui.reverie.singlefragmentactivity.SingleFragmentActivity
import com.lanrono.blinkandroid.widgets.reverie.MedicationStatusView
import com.lanrono.blinkandroid.widgets.reverie.PriceCategoryChooser
import com.lanrono.blinkandroid.widgets.reverie.RefillView
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * Gets the pricing dialog's choice through OnPriceSelected. The dialog is shown on
 * childFragmentManager by showPriceDetails.
 */
class SolviTraFragment : DaggerFragment(), PricingOptionsDialogFragment.OnPriceSelected {

    /**
     * DaggerFragment injects this during attach. It must be set before the lazy viewModel is first
     * read, which happens in onViewCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Holds the price type from the last Success state. It stays null until the first success and
     * is passed to the pricing dialog as the current selection.
     */
    private var selectedPriceType: PriceType? = null

    /**
     * The observers attach on first access, which is the loadSolviTra call in onViewCreated, so
     * they are in place before loading starts.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[SolviTraViewModel::class.java].apply {

            // handleState runs for every LoadingResource that solviTraState emits while this
            // fragment's lifecycle allows.
            observe(this@SolviTraFragment, solviTraState, ::handleState)

            observe(this@SolviTraFragment, checkoutEvent) {
                handleCheckoutEvent()
            }
        }
    }

    /**
     * Read on first use from the bundle built by newInstance. If the fragment has no ARG_MED_ID
     * string, the first access throws.
     */
    private val medId: String by lazy {
        (requireArguments().getString(ARG_MED_ID)) ?: throw NullPointerException("medID is null")
    }

    /**
     * Runs on each checkoutEvent. It re-enables the pay button that the click handler disabled.
     * The loading overlay is left as it is and is later hidden by onStop.
     */
    private fun handleCheckoutEvent() {
        requireView().findViewById<Button>(ViewIds.solviTraPayButton).isEnabled = true
        requireActivity().startActivity(Intent(requireActivity(), ReverieCheckoutActivity::class.java))
    }


    /**
     * Used as the status view's contact-support callback. It sets result code 208 for whoever
     * started this activity, then closes the activity.
     */
    private fun handleContactSupportClick() {
        val activity = requireActivity()
        activity.setResult(208)
        activity.finish()
    }

    /**
     * Undoes the busy state set by loading and by the pay click, then asks the user to retry.
     * Retry hands control back to the view model, and close calls z on the fragment manager.
     */
    private fun showError() {
        val solviTraLoadingView = requireView().findViewById<View>(ViewIds.solviTraLoadingView)
        hide(solviTraLoadingView)

        val solviTraPayButton = requireView().findViewById<Button>(ViewIds.solviTraPayButton)
        solviTraPayButton.isEnabled = true

        DialogUtils.showAlert(requireActivity(), title = null, err = getString(R.string.med_details_error), retry = R.string.retry,
                cancel = R.string.med_details_error_close, listener = object : DialogUtils.AlertDialogListener {
            override fun onRetry() {
                viewModel.retry()
            }

            override fun onClose() {
                requireFragmentManager().z()
            }
        })
    }

    /**
     * The when covers Error, Loading and Success. Loading only shows the overlay and leaves the
     * earlier content in place underneath.
     */
    private fun handleState(state: LoadingResource<SolviTraState>) {
        when(state) {
            is LoadingResource.Error -> {
                showError()
            }
            is LoadingResource.Loading -> {
                val solviTraLoadingView = requireView().findViewById<View>(ViewIds.solviTraLoadingView)
                show(solviTraLoadingView)
            }
            is LoadingResource.Success -> {
                handleSuccess(state.data)
            }
        }
    }

    /**
     * Fillable layout: the refill view is hidden. The price chooser appears only when price is
     * non-null, and the status view only when statusInfo.message is non-null. In that case the
     * status view can offer contact support, which leads to handleContactSupportClick.
     */
    private fun handleFillableState(medicationState: MedicationState.FillableMedication) {
        setMedInfo(medicationState.name, medicationState.longDescription)


        // Config pricing
        val solviTraRefillView = requireView().findViewById<RefillView>(ViewIds.solviTraRefillView)
        hide(solviTraRefillView)


        val solviTraPriceChooserLayout = requireView().findViewById<LinearLayout>(ViewIds.solviTraPriceChooserLayout)
        if (medicationState.price != null) {
            show(solviTraPriceChooserLayout)
            val priceCategoryChooser = requireView().findViewById<PriceCategoryChooser>(ViewIds.solviTraPriceCategoryChooser)
            priceCategoryChooser.setPricing(medicationState.price, medicationState.priceType, medicationState.priceLabel)
        } else {
            hide(solviTraPriceChooserLayout)
        }

        // Config medication status view
        val solviTraMedStatusView = requireView().findViewById<MedicationStatusView>(ViewIds.solviTraMedicationStatusView)
        if (medicationState.statusInfo.message != null) {
            show(solviTraMedStatusView)
            solviTraMedStatusView.setStatus(medicationState.statusInfo.message, medicationState.statusInfo.status, medicationState.statusInfo.actionText, medicationState.showContactSupport) { handleContactSupportClick() }
        } else {
            hide(solviTraMedStatusView)
        }
    }

    /**
     * The status view is hidden first. It is shown again only when taltaZoEnabled is true and both
     * statusMessage and status are present, so with taltaZoEnabled false it stays hidden.
     * statusMessage is a string resource id resolved through getString.
     */
    private fun handleRefillState(medicationState: MedicationState.MedicationRefill) {
        setMedInfo(medicationState.name, medicationState.longDescription)

        // Config medication status view
        hide(requireView().findViewById(ViewIds.solviTraMedicationStatusView))

        // Config pricing
        hide(requireView().findViewById(ViewIds.solviTraPriceChooserLayout))

        // set refill text
        if (medicationState.taltaZoEnabled) {
            val solviTraRefillStatusView = requireView().findViewById<MedicationStatusView>(ViewIds.solviTraMedicationStatusView)
            if (medicationState.statusMessage != null && medicationState.status != null) {
                show(solviTraRefillStatusView)
                solviTraRefillStatusView.setStatus(message = getString(medicationState.statusMessage!!), status = medicationState.status!!)
            } else {
                hide(solviTraRefillStatusView)
            }
        }

        val solviTraRefillView = requireView().findViewById<RefillView>(ViewIds.solviTraRefillView)
        show(solviTraRefillView)
        // The refill view's action opens ManageTaltaZoActivity with the ids, name, description and
        // refill details of this same state.
        solviTraRefillView.setup(medicationState.refillDetails, medicationState.taltaZoEnabled) { showManageTaltaZoView(medicationState) }
    }

    /**
     * Ordered layout: price chooser and refill view hidden, status view always shown.
     * statusMessage is a string resource id.
     */
    private fun handleOrderedState(medicationState: MedicationState.OrderedMedication) {
        setMedInfo(medicationState.name, medicationState.longDescription)

        // config pricing
        hide(requireView().findViewById(ViewIds.solviTraPriceChooserLayout))

        val solviTraRefillView = requireView().findViewById<RefillView>(ViewIds.solviTraRefillView)
        hide(solviTraRefillView)

        // Config medication status view
        val solviTraMedStatusView = requireView().findViewById<MedicationStatusView>(ViewIds.solviTraMedicationStatusView)
        show(solviTraMedStatusView)
        solviTraMedStatusView.setStatus(message = getString(medicationState.statusMessage), status = medicationState.status)
    }

    /**
     * Order matters. The overlay is hidden first, then updateView fills the fields common to all
     * kinds, then the branch sets the visibility of the kind-specific widgets.
     */
    private fun handleSuccess(solviTraState: SolviTraState) {
        val solviTraLoadingView = requireView().findViewById<View>(ViewIds.solviTraLoadingView)
        hide(solviTraLoadingView)

        updateView(solviTraState)

        // The casts match the branch type. They are written out because the property is read
        // through solviTraState rather than smart-cast.
        when(solviTraState.medicationState) {
            is MedicationState.OrderedMedication -> handleOrderedState(solviTraState.medicationState as MedicationState.OrderedMedication)
            is MedicationState.MedicationRefill -> handleRefillState(solviTraState.medicationState as MedicationState.MedicationRefill)
            is MedicationState.FillableMedication -> handleFillableState(solviTraState.medicationState as MedicationState.FillableMedication)
        }
    }

    private fun setMedInfo(name: String, description: String) {
        requireView().findViewById<TextView>(ViewIds.solviTraMedName).text = name
        requireView().findViewById<TextView>(ViewIds.solviTraDescription).text = description
    }

    private fun showManageTaltaZoView(medicationState: MedicationState.MedicationRefill) {
        ManageTaltaZoActivity.launch(requireActivity(), medicationState.medId, medicationState.prescriptionId, medicationState.name,
                medicationState.longDescription, medicationState.refillDetails)
    }

    /**
     * Writes selectedPriceType so the next pricing dialog opens on the current type. For example,
     * a null filledDate shows the no-filled-date label instead of a formatted date, while
     * expirationDate is always formatted.
     */
    private fun updateView(solviTraState: SolviTraState) {
        selectedPriceType = solviTraState.priceType

        requireView().findViewById<TextView>(ViewIds.solviTraDoctorTextView).text = solviTraState.doctor
        requireView().findViewById<TextView>(ViewIds.solviTraFilledTextView).text =
                if (solviTraState.filledDate != null) {
                    DateFormatter.format(solviTraState.filledDate)
                } else {
                    getString(R.string.med_details_no_filled_date_label)
                }

        requireView().findViewById<TextView>(ViewIds.solviTraExpirationTextView).text =
                DateFormatter.format(solviTraState.expirationDate)

        val cobrandingLogo = requireView().findViewById<ImageView>(ViewIds.cobrandingLogo)
        if (solviTraState.showCobranding) {
            show(cobrandingLogo)
        } else {
            hide(cobrandingLogo)
        }

        val taltaZoIcon = requireView().findViewById<ImageView>(ViewIds.taltaZoIcon)
        if (solviTraState.taltaZo) {
            show(taltaZoIcon)
        } else {
            hide(taltaZoIcon)
        }
    }

    /**
     * Logs the click, then shows the pricing dialog for medId through showOnce under a fixed tag.
     * The dialog is seeded with the last type seen in a Success state.
     */
    private fun showPriceDetails() {
        BlinkApplication.analytics.trackEvent("Clicked", "Medication Price Options", null, "Medication Details")

        PricingOptionsDialogFragment.newInstance(medId, selectedPriceType).showOnce(childFragmentManager, "PricingOptionsDialogFragment")
    }

    /**
     * The medId argument is not used. Only the type goes to the view model, and selectedPriceType
     * changes only when a later state passes through updateView.
     */
    override fun onPriceSelected(medId: String, type: PriceType?) {
        viewModel.selectPriceType(type)
    }


    companion object {
        private const val ARG_MED_ID = "med_id"

        /**
         * The only path shown here that sets ARG_MED_ID, which the medId property requires.
         */
        fun newInstance(medId: String): SolviTraFragment {
            return SolviTraFragment().apply {
                arguments = bundleOf(ARG_MED_ID to medId)
            }
        }

        /**
         * Opens SingleFragmentActivity from the given activity with the medication details title
         * and request code 835.
         */
        fun launch(activity: Activity, medId: String) {
            // The medId travels inside FragmentType.SolviTra, not through the arguments bundle
            // set by newInstance.
            SingleFragmentActivity.start(activity, FragmentType.SolviTra(medId), R.string.med_details_title, 835)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.dialog_fragment_med_details, container, false)

    /**
     * Hides the overlay whenever the fragment stops, for example once the checkout screen covers
     * it, so it is not showing on return. The pay button's enabled state is left unchanged.
     */
    override fun onStop() {
        super.onStop()
        hide(requireView().findViewById<View>(ViewIds.solviTraLoadingView))
    }

    /**
     * Loading starts on every view creation, so a recreated view triggers a new loadSolviTra call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        BlinkApplication.analytics.trackScreen("Medication Details")
        // This is the first access of viewModel, which attaches both observers before the load
        // request goes out.
        viewModel.loadSolviTra(medId)


        val solviTraPriceCategoryChooserView = requireView().findViewById<PriceCategoryChooser>(ViewIds.solviTraPriceCategoryChooser)
        solviTraPriceCategoryChooserView.setOnClickListener {
            showPriceDetails()
        }

        val payButton = requireView().findViewById<Button>(ViewIds.solviTraPayButton)
        payButton.setOnClickListener {

            // Disabled so repeated taps cannot start several checkouts. handleCheckoutEvent or
            // showError turns it back on.
            requireView().findViewById<Button>(ViewIds.solviTraPayButton).isEnabled = false
            val solviTraLoadingView = requireView().findViewById<View>(ViewIds.solviTraLoadingView)
            // Set directly here, where the other paths use show(). Either way the overlay appears
            // until a state handler or onStop hides it.
            solviTraLoadingView.visibility = View.VISIBLE

            viewModel.checkout()
        }

        // prevent interaction with dialog underneath loading view
        requireView().findViewById<View>(ViewIds.solviTraLoadingView).setOnClickListener(null)
    }

}
