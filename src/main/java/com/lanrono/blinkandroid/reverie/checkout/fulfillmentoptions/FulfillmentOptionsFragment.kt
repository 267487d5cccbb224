/*
 * The fragment sends the list's row actions to the view model's onListAction and Continue to
 * saveSelection, then draws each Result the view model posts. Loading shows the progress bar,
 * Success hands the options to the adapter, and Idle offers a retry. The adapter is built once
 * with the fragment, so it and its rows' state outlive a recreated view.
 */
package com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.result.Result
import app.ui.ext2.observeNonNull as observe
import app.ui.ext2.showDialog
import com.lanrono.blinkandroid.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Checkout step where the user picks how the order is fulfilled (delivery, courier or pick-up,
 * with an optional signature); Continue saves the choice and the view model moves the checkout on.
 */
@AndroidEntryPoint
class FulfillmentOptionsFragment : Hilt_FulfillmentOptionsFragment() {
    private val viewModel: FulfillmentOptionsViewModel by viewModels()
    /**
     * The lambda reaches the view model only when a row acts, which is after the view exists, so
     * the lazy viewModels() is never touched during construction.
     */
    private val adapter = FulfillmentOptionsAdapter { viewModel.onListAction(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_fulfillment_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.fulfillment_options_list).adapter = adapter
        view.findViewById<Button>(R.id.fulfillment_options_continue_button).setOnClickListener {
            viewModel.saveSelection()
        }
        viewLifecycleOwner.observe(viewModel.fulfillmentOptionsViewState, ::handleState)
        // The value is ignored: each emission enables the button, and nothing in this fragment
        // disables it again.
        viewLifecycleOwner.observe(viewModel.enableContinueButton) {
            requireView().findViewById<Button>(R.id.fulfillment_options_continue_button).isEnabled = true
        }
        // This runs on every view creation, so coming back from the back stack fetches the options
        // again.
        viewModel.loadFulfillmentOptions()
    }

    private fun handleState(state: Result<FulfillmentOptionsViewState>) {
        // Only Loading shows the spinner; Success and Idle both hide it, so the retry dialog never
        // appears over a spinner.
        requireView().findViewById<ProgressBar>(R.id.fulfillment_options_progress_bar).visibility =
            if (state == Result.Loading) View.VISIBLE else View.GONE
        when (state) {
            is Result.Success -> adapter.setItems(state.result.options, state.result.shouldNotifyAdapter)
            // The view model posts Idle only when loading or saving failed.
            Result.Idle -> requireContext().showDialog(
                messageResource = R.string.generic_network_error,
                positiveButtonLabel = R.string.try_again,
                positiveListener = { viewModel.attemptErrorRecovery() },
                negativeButtonLabel = R.string.cancel
            )
            // Loading needs nothing beyond the spinner set above; the branch keeps the when
            // exhaustive.
            Result.Loading -> {
            }
        }
    }

    companion object {
        const val TAG = "FulfillmentOptionsFragment"

        @JvmStatic
        fun newInstance() = FulfillmentOptionsFragment()
    }
}
