/*
 * Shows the address the user entered next to the verified suggestions and lets the user pick one
 * before checkout continues. The screen is driven by three streams observed on the shared view
 * model: the original address, the suggestion list and errors. The continue button is disabled
 * once tapped. It is enabled again only by picking a suggestion or by the error path, which offers
 * a retry.
 */
package com.lanrono.blinkandroid.reverie.deliveryaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.order2.ReverieAddress
import app.util.AddressFormatter
import app.util.ConfirmationDialogs
import com.lanrono.blinkandroid.R
import app.ui.ext2.observeNonNull as observe

 class AddressVerificationFragment : Hilt_AddressVerificationFragment() {

    /**
     * Scoped to the activity, so the same view model instance is shared with other fragments of
     * that activity.
     */
    private val viewModel: DeliveryAddressViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_address_verification, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are attached before loadData is requested, and they are tied to the view
        // lifecycle, so they stop when the view is destroyed.
        initViewModelObserver()

        viewModel.loadData()

        requireView().findViewById<Button>(R.id.continueButton).setOnClickListener {
            // Disabled at once to block repeated taps; handleError turns it back on if this step
            // fails.
            requireView().findViewById<Button>(R.id.continueButton).isEnabled = false
            viewModel.continueCheckoutFlowAfterVerify()
        }

        requireView().findViewById<TextView>(R.id.goBackText).setOnClickListener {
                activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun handleError() {
        requireView().findViewById<Button>(R.id.continueButton).isEnabled = true
        // Try again repeats the same step; Cancel only closes the dialog and leaves the button
        // enabled for another attempt.
        ConfirmationDialogs.showConfirmationFromRes(
                requireActivity(),
                R.string.error,
                R.string.error_updating_address,
                R.string.try_again,
                R.string.cancel,
                object : ConfirmationDialogs.ConfirmationListener {
                    override fun onPositiveButtonClick() {
                        viewModel.continueCheckoutFlowAfterVerify()
                    }

                    override fun onNegativeButtonClick() {

                    }
                })
    }

    private fun initViewModelObserver() {
        viewLifecycleOwner.observe(viewModel.getOriginalAddress(), ::updateOriginalAddress)
        viewLifecycleOwner.observe(viewModel.getVerifiedAddresses(), ::updateVerifiedAddresses)
        viewLifecycleOwner.observe(viewModel.onError()) {
            handleError()
        }
    }

    fun updateOriginalAddress(address: ReverieAddress) {
        requireView().findViewById<TextView>(R.id.originalAddressText).text = AddressFormatter.formatStoredAddress(address, true)
    }

    fun updateVerifiedAddresses(verifiedState: VerifiedAddressesState) {
        // Each emission builds a new adapter, so any earlier selection is dropped. The button is
        // enabled only while a non-null address is chosen, and that choice is passed to the view
        // model.
        requireView().findViewById<RecyclerView>(R.id.suggestedAddressesList).adapter = AddressVerificationAdapter(verifiedState.addresses, verifiedState.address2) {
            requireView().findViewById<Button>(R.id.continueButton).isEnabled = it != null
            viewModel.setSelectedAddress(it)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): AddressVerificationFragment {
            return AddressVerificationFragment()
        }

        const val TAG = "AddressVerificationFragment"
    }
}
