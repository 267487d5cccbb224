/*
 * Shows a full-screen dialog where the user picks a price option for one medication and passes the
 * choice back to the parent fragment. The medication id and an optional preselected price type
 * arrive as arguments. onViewCreated starts the load through the view model, and creating the view
 * model also registers handlePricingOptions on its results. A successful load fills the drug text
 * and a list whose clicks record the selection. An error opens a retry alert.
 */
package com.lanrono.blinkandroid.ui.reverie.pricingoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.BlinkApplication
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.data.LoadingResource
import com.lanrono.blinkandroid.di.ViewModelFactory
import com.lanrono.blinkandroid.models.reverie.PriceType
import com.lanrono.blinkandroid.util.DialogUtils
import com.lanrono.blinkandroid.util.hide
import com.lanrono.blinkandroid.util.show
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject

class PricingOptionsDialogFragment : DaggerDialogFragment() {

    /**
     * Implemented by the parent fragment to receive the saved choice. A parent that does not
     * implement it receives nothing.
     */
    interface OnPriceSelected {
        fun onPriceSelected(medId: String, selectedPriceType: PriceType?)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first access, in onViewCreated's load call. The apply block registers the
     * observer before that load runs.
     */
    private val viewModel: PricingOptionsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[PricingOptionsViewModel::class.java]
            .apply {
                observe(pricingOptions, ::handlePricingOptions)
            }
    }

    private val medId: String by lazy {
        // A missing argument fails at once. newInstance always sets it.
        requireArguments().getString("med_id") ?: throw NullPointerException("medID is null")
    }

    /**
     * Checks only the parent fragment, not the host activity. The safe cast yields null otherwise.
     */
    private val listener: OnPriceSelected? by lazy {
        parentFragment as? OnPriceSelected
    }

    /**
     * The current selection. It starts from the argument, is replaced by list clicks, and is sent
     * on Save.
     */
    private var priceType: PriceType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.DialogAnimation)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.dialog_fragment_pricing_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BlinkApplication.analytics.trackScreen("Medication Price Options")

        viewModel.loadPricingOptions(medId)

        priceType = arguments?.getSerializable("price_type") as PriceType?

        view.findViewById<ImageView>(R.id.pricingOptionsCloseButton).setOnClickListener {
            requireDialog().dismiss()
        }

        val saveButton = requireView().findViewById<Button>(R.id.pricingOptionsSaveButton)
        // Save stays disabled until a price is preselected or clicked.
        saveButton.isEnabled = priceType != null
        saveButton.setOnClickListener {
            listener?.onPriceSelected(medId, priceType)
            requireDialog().dismiss()
        }
    }

    /**
     * The error branch leaves the loading view as it is and only opens the alert.
     */
    private fun handlePricingOptions(loadingResource: LoadingResource<PricingOptionMedication>) {
        when (loadingResource) {
            is LoadingResource.Loading -> requireView().findViewById<View>(R.id.pricingOptionsLoadingView).show()
            is LoadingResource.Success -> {
                requireView().findViewById<View>(R.id.pricingOptionsLoadingView).hide()
                populateDrugInfo(loadingResource.data)
                populatePriceOptions(loadingResource.data.options)
            }
            is LoadingResource.Error -> showError()
        }
    }

    private fun populateDrugInfo(result: PricingOptionMedication) {
        requireView().findViewById<TextView>(R.id.pricingOptionsDrugTextView).text = result.drugName
        requireView().findViewById<TextView>(R.id.pricingOptionsDescriptionTextView).text =
            result.description
        requireView().findViewById<TextView>(R.id.pricingOptionsDateTextView).text =
            String.format(
                getString(R.string.pricing_options_checked_date, result.checkedDate)
            )
    }

    private fun populatePriceOptions(options: List<PricingOption>) {
        // Each click replaces the selection, logs an analytics event, and enables Save.
        val adapter = PricingOptionsAdapter(options) {
            priceType = it
            // Analytics label for the chosen price option
            val label = when (it) {
                PriceType.Insured -> "price-insured"
                PriceType.Blink -> "price-blink"
                PriceType.Coupon -> "price-coupon"
            }
            BlinkApplication.analytics.trackEvent("Clicked", label, "radiobutton", null)
            requireView().findViewById<Button>(R.id.pricingOptionsSaveButton).isEnabled = true
        }
        // Marks the stored selection so a preselected or earlier choice stays checked when the
        // list is rebuilt, for example after a retry.
        adapter.setSelectedPriceType(priceType)
        requireView().findViewById<RecyclerView>(R.id.pricingOptionsRecyclerView).adapter = adapter
    }

    private fun showError() {
        // If the fragment has no activity, no alert is shown.
        activity?.let {
            DialogUtils.showAlertDialog(
                it,
                null, getString(R.string.pricing_options_error),
                R.string.pricing_options_error_retry,
                R.string.pricing_options_error_cancel,
                object : DialogUtils.AlertDialogListener {
                    // Retry reruns the same load, and its result comes back through
                    // handlePricingOptions.
                    override fun onPositiveClick() {
                        viewModel.loadPricingOptions(medId)
                    }

                    override fun onNegativeClick() {
                        // Cancel closes the whole pricing dialog, not just the alert.
                        requireDialog().dismiss()
                    }
                }
            )
        }
    }

    companion object {
        fun newInstance(medId: String, priceType: PriceType?) =
            PricingOptionsDialogFragment().apply {
                // priceType may be null. It is read back with a nullable cast.
                arguments = bundleOf("med_id" to medId, "price_type" to priceType)
            }
    }
}
