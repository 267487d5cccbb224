/*
 * Runs a screen that shows a list of actions and reacts to outcomes reported by its view model.
 * The view model's action list and state are observed against the view lifecycle: new lists
 * rebuild the adapter, and states show dialogs or close the activity. Clicks open child dialogs,
 * and those dialogs call back through the listener interfaces this class implements. Most
 * callbacks just reload data through updateData; the cancel-reason confirmation is the one that
 * starts cancellation.
 */
package com.lanrono.blinkandroid.reverie.taltazo.manageautorefill

import app.address.Address as Address2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.taltazo.ReverieManageTaltaZoTracker
import com.lanrono.blinkandroid.shared.addresscapture.AddressCaptureDialogFragment
import com.lanrono.blinkandroid.shared.addresscapture.AddressUpdateListener
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentManageTaltaZoBinding
import javax.inject.Inject
import logging.AppLogger
import payment.selector.PaymentCloseListener
import payment.selector.PaymentSelectorDialogFragment
import com.lanrono.blinkandroid.common.observe
import app.ui.ext2.showDialog

@AndroidEntryPoint
class ManageTaltaZoFragment :
    Hilt_ManageTaltaZoFragment(),
    PaymentCloseListener,
    AddressUpdateListener,
    CancelTaltaZoDialogFragment.CancelTaltaZoListener,
    CancellationReasonDialogFragment.ConfirmCancellationListener {

    private val viewModel: ManageTaltaZoViewModel by viewModels()

    @Inject
    lateinit var tracker: ReverieManageTaltaZoTracker
    lateinit var binding: FragmentManageTaltaZoBinding
    /**
     * Builds a fresh adapter for each emitted list, and each row click maps its action type to
     * exactly one view-model call.
     */
    private fun handleTaltaZoAction(taltaZoActions: List<TaltaZoActionData>) {
        binding.optionsList.adapter =
            TaltaZoActionAdapter(taltaZoActions) { taltaZoActionType ->
                when (taltaZoActionType) {
                    TaltaZoActionType.DELAY -> {
                        viewModel.delay()
                    }
                    TaltaZoActionType.CHANGE -> {
                        viewModel.change()
                    }
                    TaltaZoActionType.PROCESS -> {
                        viewModel.process()
                    }
                }
            }
    }

    /**
     * The when is exhaustive over the sealed state. CancelSuccess finishes the host activity, so
     * the whole screen closes, not just this fragment.
     */
    private fun handleState(state: ManageTaltaZoState) {
        when (state) {
            ManageTaltaZoState.CancelError -> {
                showCancelError()
            }
            ManageTaltaZoState.DataError -> {
                showDataError()
            }
            ManageTaltaZoState.CancelSuccess -> {
                requireActivity().finish()
            }
        }
    }
    private fun showCancelError() {
        context?.showDialog(
            messageResource = R.string.generic_network_error
        )
    }
    /**
     * Not cancellable, so the user must pick one of two ways out: retry reloads through
     * updateData, and cancel finishes the activity.
     */
    private fun showDataError() {
        context?.showDialog(
            cancellable = false,
            messageResource = R.string.error_loading_data,
            positiveButtonLabel = R.string.retry,
            positiveListener = {
                viewModel.updateData()
            },
            negativeButtonLabel = R.string.cancel,
            negativeListener = {
                requireActivity().finish()
            }
        )
    }
    /**
     * Reloads after the address dialog reports a change, so the screen shows the new address.
     */
    override fun onAddressUpdated(address: Address2) {
        viewModel.updateData()
    }

    /**
     * First step of cancelling: the confirm dialog leads to the reason dialog, whose confirmation
     * reaches onCancellationConfirmedClicked.
     */
    override fun onCancelTaltaZoClicked() {
        CancellationReasonDialogFragment.showOnce(childFragmentManager)
    }

    override fun onCancellationConfirmedClicked(selectedReason: String) {
        AppLogger.log(selectedReason)
        viewModel.cancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentManageTaltaZoBinding.inflate(inflater, container, false)
        binding.apply {
            // Inside apply, the plain name viewModel resolves to the binding's variable, so the
            // fragment's own view model needs the qualified this.
            viewModel = this@ManageTaltaZoFragment.viewModel
            editClickListener = View.OnClickListener {
                AddressCaptureDialogFragment.show(childFragmentManager)
            }
            cancelClickListener = View.OnClickListener {
                PaymentSelectorDialogFragment.show(
                    childFragmentManager,
                    false,
                    this@ManageTaltaZoFragment.viewModel.owningPartner
                )
            }
            refillClickListener = View.OnClickListener {
                CancelTaltaZoDialogFragment.showOnce(childFragmentManager)
            }
        }

        // Observers are tied to viewLifecycleOwner so they stop when the view is destroyed.
        // Binding must already be set, since handleTaltaZoAction writes to it.
        viewLifecycleOwner.observe(viewModel.taltaZoAction, ::handleTaltaZoAction)
        viewLifecycleOwner.observe(viewModel.manageTaltaZoState, ::handleState)
        // Lets the layout's bound expressions observe data only while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPaymentClose() {
        viewModel.updateData()
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen returns to the foreground, including the first time it is
        // shown.
        viewModel.updateData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackManageTaltaZoScreen()
        // The toolbar views are looked up by id and not reached through the binding.
        requireView().findViewById<TextView>(R.id.toolbarTitle).setText(R.string.manage_auto_refill)
        requireView().findViewById<ImageView>(R.id.backArrow).setOnClickListener {
            requireActivity().onBackPressed()
        }
    }
}
