package com.lanrono.blinkandroid.shared.addresscapture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.address.Address2
import app.databinding.AddressCaptureBinding
import app.ui.ext2.showDialog
import app.ui.ext2.showDialogIfAllowed
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.observe

/**
 * The delivery address form. The account's address fills it; a submitted address is checked
 * against the server's suggestions, confirmed when the user has an active order, saved, and handed
 * to the screen that opened the form (its parent fragment, else its activity, when either listens).
 */
class AddressCaptureDialogFragment : AddressCaptureDialogFragmentBase(), AddressUpdateListener {
    companion object {
        fun show(fragmentManager: FragmentManager) {
            AddressCaptureDialogFragment().apply {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
            }.showDialogIfAllowed(fragmentManager, "AddressCaptureDialogFragment")
        }
    }

    /** Shared with the activity, so the suggestion dialog sees the same suggestions. */
    private val viewModel: AddressCaptureViewModel by activityViewModels()

    lateinit var tracker: AddressTracker

    private lateinit var binding: AddressCaptureBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AddressCaptureBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.stateTv.setOnClickListener { chooseState() }
        tracker.trackAddressScreen()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is the activity's: what an earlier opening of the form left (a suggestion offered, a
        // confirmation asked, an error) is not this form's to show again.
        val earlier = viewModel.viewEvents.value
        observe(viewModel.viewEvents) { if (it !== earlier) handleState(it) }
        viewModel.loadAccountAddress()
    }

    private fun handleState(state: AddressCaptureState) {
        when (state) {
            is AddressCaptureState.EntryValidState -> binding.submitBt.isEnabled = state.valid
            is AddressCaptureState.NeedsVerificationState -> AddressConfirmationDialogFragment.show(childFragmentManager)
            is AddressCaptureState.ActiveOrderConfirmationState -> requireContext().showDialog(
                messageResource = R.string.address_capture_active_order,
                positiveListener = { viewModel.saveAddress(state.address) },
                negativeButtonLabel = R.string.cancel
            )
            is AddressCaptureState.AddressCompleteState -> state.address.consume()?.let { address ->
                (parentFragment as? AddressUpdateListener ?: activity as? AddressUpdateListener)?.onAddressUpdated(address)
                dismiss()
            }
            is AddressCaptureState.ErrorState -> requireContext().showDialog(messageResource = state.errorMessageRes)
        }
    }

    /** A suggestion picked in the confirmation dialog. */
    override fun onAddressUpdated(address: Address2) = viewModel.confirmAddress(address)

    private fun chooseState() {
        val abbreviations = resources.getStringArray(R.array.states_abbrev)
        AlertDialog.Builder(requireContext())
            .setItems(R.array.states) { _, which -> viewModel.updateState(abbreviations[which]) }
            .show()
    }
}
