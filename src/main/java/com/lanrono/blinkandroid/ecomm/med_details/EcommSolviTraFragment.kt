/*
 * Shows one medication's detail screen. The fragment inflates a data-binding layout backed by one
 * view model and loads the medication whose id arrives in the navigation arguments. It turns each
 * action the view model emits into one side effect: dialing, opening a link, showing a dialog,
 * navigating or starting checkout. Results from the cancel and address dialogs come back through
 * CancelClickListener and AddressUpdateListener and are passed on to the view model. Observers are
 * registered in onCreate, before any view exists; loading and tracking happen in onViewCreated.
 */
package com.lanrono.blinkandroid.ecomm.med_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.address.Address2
import taltazo.dialog.ManageTaltaZoDialog
import cancel.CancelClickListener
import cancel.CancelConfirmationDialog
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.CheckoutFlow
import com.lanrono.blinkandroid.ecomm.EcommNavigator
import com.lanrono.blinkandroid.shared.addresscapture.AddressCaptureDialogFragment
import com.lanrono.blinkandroid.shared.addresscapture.AddressUpdateListener
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.EcommSolviTraFragmentBinding
import com.lanrono.blinkandroid.common.observe
import app.ui.ext2.openUrl
import app.ui.ext2.showDialog
import javax.inject.Inject
import kotlinx.android.synthetic.main.ecomm_med_details_fragment.*
import app.browser.CustomTabLauncher as TelehealthConsultationUseCase
import app.util.PhoneDialer

/**
 * Hilt sets the injected fields below before onCreate runs, so the observers and handlers can use
 * them.
 */
@AndroidEntryPoint(Fragment::class)
class EcommSolviTraFragment : Hilt_EcommSolviTraFragment(), CancelClickListener,
    AddressUpdateListener {

    @Inject
    lateinit var navigator: EcommNavigator

    @Inject
    lateinit var telehealthConsultationUseCase: TelehealthConsultationUseCase

    @Inject
    lateinit var checkoutUseCase: CheckoutFlow

    @Inject
    lateinit var tracker: SolviTraTracker

    /**
     * viewModels() scopes the view model to this fragment, so the same instance survives view
     * recreation and configuration changes.
     */
    private val viewModel: EcommSolviTraViewModel by viewModels()
    /**
     * Read on first use, in initViewModel; requireArguments throws if the fragment was created
     * without arguments.
     */
    private val medNameId: String by lazy {
        EcommSolviTraFragmentArgs.fromBundle(requireArguments()).medNameId
    }

    private fun dialPhone(phoneNumber: String) {
        PhoneDialer.dial(requireContext(), phoneNumber)
    }

    private fun startTelehealthConsultation(link: String) {
        telehealthConsultationUseCase.launch(requireContext(), link)
    }

    /**
     * Each action maps to exactly one side effect; dialogs go on childFragmentManager, so they
     * belong to this fragment rather than the activity.
     */
    private fun handleAction(action: SolviTraAction) {
        when (action) {
            is SolviTraAction.OpenConsultation -> {
                startTelehealthConsultation(action.link)
            }
            is SolviTraAction.CallCustomerSupport -> {
                dialPhone(action.phoneNumber)
            }
            is SolviTraAction.OpenManageTaltaZo -> {
                ManageTaltaZoDialog.show(childFragmentManager, action.medNameId)
            }
            is SolviTraAction.OpenTrackingUrl -> {
                // context?.let skips the URL when the fragment is detached, where the
                // requireContext branches would throw instead.
                context?.let { context ->
                    context.openUrl(action.trackingUrl)
                }
            }
            SolviTraAction.NavigateBack -> {
                navigator.navigateToSolviTraPharmacy()
            }
            // Retry asks for confirmation first; the actual cancellation starts only when the
            // dialog calls onCancelClicked.
            SolviTraAction.Retry -> showCancelConfirmation()
            is SolviTraAction.OpenCheckout -> {
                // The product is tracked before checkout starts, and checkout receives a one-item
                // list.
                tracker.trackAddedProduct(action.medication)
                checkoutUseCase.checkoutMedications(requireActivity(), listOf(action.medication))
            }
            // Dismiss opens address capture; a saved address returns through onAddressUpdated,
            // which refreshes the medications.
            SolviTraAction.Dismiss -> AddressCaptureDialogFragment.show(childFragmentManager)
        }
    }

    private fun showCancelConfirmation() {
        CancelConfirmationDialog.show(childFragmentManager)
    }

    private fun handleError() {
        requireContext().showDialog(
            messageResource = R.string.generic_network_error,
        )
    }

    private fun initToolbar() {
        // These views come from the synthetic layout import, so this must run after onCreateView
        // has returned the view.
        toolbarTitle.setText(R.string.medication_details)
        viewBack.setOnClickListener { requireActivity().onBackPressed() }
    }

    private fun initViewModel() {
        viewModel.load(medNameId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed once per fragment, not per view: a view made again on return from the card tab
        // added observers that took the last action again and acted twice on the next.
        // Every emitted error shows the same generic network dialog; the payload carries no
        // detail.
        observe(viewModel.error) {
            handleError()
        }

        observe(viewModel.action) {
            handleAction(it)
        }
    }

    override fun onCancelClicked() {
        // Called back by the confirmation dialog shown in showCancelConfirmation.
        viewModel.cancelOrder()
    }

    override fun onAddressUpdated(address: Address2) {
        viewModel.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The same view model is assigned to three layout variables, so every binding expression
        // reads one shared state.
        val binding = EcommSolviTraFragmentBinding.inflate(inflater, container, false)
        binding.solviTraViewModel = viewModel
        binding.medItem = viewModel
        binding.medStatusModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        // Called from onViewCreated, so the details load again each time the view is recreated.
        initViewModel()
        // A screen view is tracked on every view creation, not once per fragment.
        tracker.trackScreenView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
