/*
 * Full-screen dialog listing the suggestions held by the activity-scoped AddressCaptureViewModel
 * and letting the user pick one. Each new suggestion list rebuilds the adapter; tapping a row
 * records it as the selection and enables the confirm button. Confirming hands the selection to
 * the parent fragment, or to the activity when the parent is not an AddressUpdateListener, then
 * dismisses; tapping the title dismisses without a choice.
 */
package com.lanrono.blinkandroid.shared.addresscapture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.address.Address2
import app.databinding.AddressConfirmationBinding
import com.lanrono.blinkandroid.R
import app.ui.ext2.showDialogIfAllowed as showDialog
import com.lanrono.blinkandroid.common.observe

class AddressConfirmationDialogFragment : PatientProfileDialogFragmentBase() {
    companion object {
        /**
         * Applies the fade full-screen style before showing under a fixed tag through the
         * showDialogIfAllowed alias.
         */
        fun show(fragmentManager: FragmentManager) {
            val fragment = AddressConfirmationDialogFragment().apply {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
            }
            fragment.showDialog(fragmentManager, "AddressConfirmationDialogFragment")
        }
    }

    /**
     * Activity-scoped, so it is the same instance that ran submitAddress, and suggestions already
     * posted are delivered once observed.
     */
    private val viewModel: AddressCaptureViewModel by activityViewModels()

    private val host by lazy {
        // Throws ClassCastException when neither the parent fragment nor the activity implements
        // AddressUpdateListener.
        parentFragment as? AddressUpdateListener ?: requireActivity() as AddressUpdateListener
    }

    lateinit var binding: AddressConfirmationBinding

    /**
     * Must be assigned before onCreateView runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tracker: AddressTracker

    /**
     * Null until a row is tapped; confirming does nothing meanwhile.
     */
    private var selectedAddress: Address2? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AddressConfirmationBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        tracker.trackSuggestionScreen()

        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        observe(viewModel.suggestedAddresses, ::updateSuggestedAddresses)

        binding.addressTitle.setOnClickListener(::onCancelClicked)
        binding.confirmButton.setOnClickListener(::onConfirmClicked)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Render the suggestion list
     *
     * @param addresses
     */
    private fun updateSuggestedAddresses(addresses: List<Address2>) {
        binding.addressList.adapter = AddressListAdapter(addresses) { address ->
            selectedAddress = address

            binding.confirmButton.isEnabled = true
        }
    }

    /**
     * Cancel the suggestion selection
     *
     * @param view
     */
    private fun onCancelClicked(view: View) {
        requireDialog().dismiss()
    }

    /**
     * Confirm the suggestion selection
     *
     * @param view
     */
    private fun onConfirmClicked(view: View) {
        // Without a selection the tap is ignored and the dialog stays open.
        selectedAddress?.let {
            host.onAddressUpdated(it)
            requireDialog().dismiss()
        }
    }
}
