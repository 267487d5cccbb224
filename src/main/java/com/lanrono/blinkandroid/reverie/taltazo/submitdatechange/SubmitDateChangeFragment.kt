/*
 * Shows the page for submitting a date change with a reason and turns each submission result into
 * a dialog. The layout is bound to a view model scoped to this fragment, and both the submit
 * button and the error dialog's retry call submitDate on it. onCreateView creates the binding
 * first, then onViewCreated passes the reason length limits to the view model and starts observing
 * its result state. Success opens a dialog created with cancellable = false, whose positive button
 * calls goToManageTaltaZoFragment.
 */
package com.lanrono.blinkandroid.reverie.taltazo.submitdatechange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.taltazo.ReverieManageTaltaZoTracker
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SubmitDateChangeBinding
import com.lanrono.blinkandroid.common.observe
import app.ui.ext2.showDialog
import javax.inject.Inject

@AndroidEntryPoint
class SubmitDateChangeFragment : Hilt_SubmitDateChangeFragment() {

    /**
     * Set in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var binding: SubmitDateChangeBinding
    @Inject
    lateinit var tracker: ReverieManageTaltaZoTracker
    /**
     * Scoped to this fragment, so the same instance is kept when the view is recreated and serves
     * the binding, the click listener and both dialogs.
     */
    private val viewModel: SubmitDateChangeViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SubmitDateChangeBinding.inflate(inflater, container, false)
        // Makes the binding observe LiveData only while this fragment's view is alive, so layout
        // expressions on the view model update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.submitButton.setOnClickListener {
            viewModel.submitDate()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, so returning to this screen from the back stack
        // tracks it again.
        tracker.trackSubmitDateChangeScreen()

        // Both limits come from resources and reach the layout only through the data object that
        // initPage builds.
        val minReasonLength = resources.getInteger(R.integer.min_change_reason_length)
        val maxReasonLength = resources.getInteger(R.integer.max_change_reason_length)

        // Must run before the user can submit, because submitDate reads its reason, note and
        // loading flag from the data object created here.
        viewModel.initPage(minReasonLength, maxReasonLength)
        observe(viewModel.submitDateChangeState) { state ->
            handleState(state)
        }

        // The toolbar views are looked up by id in the inflated layout rather than through the
        // binding.
        requireView().findViewById<TextView>(R.id.toolbarTitle).setText(R.string.change_order_date_title)
        requireView().findViewById<ImageView>(R.id.backArrow).setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The when covers both subclasses of the sealed state, so adding a new state forces a new
     * branch here.
     */
    fun handleState(state: SubmitDateChangeState) {
        when (state) {
            SubmitDateChangeState.Error -> showSubmitError()
            SubmitDateChangeState.Success -> showSubmitSuccess()
        }
    }

    private fun showSubmitError() {
        // Retry calls submitDate again with whatever reason and note the data object holds at that
        // moment.
        requireContext().showDialog(
            messageResource = R.string.error_auto_refill_change,
            positiveButtonLabel = R.string.retry,
            positiveListener = { viewModel.submitDate() },
            negativeButtonLabel = R.string.cancel,
        )
    }

    private fun showSubmitSuccess() {
        requireContext().showDialog(
            cancellable = false,
            messageResource = R.string.success_auto_refill_change,
            positiveListener = { viewModel.goToManageTaltaZoFragment() }
        )
    }
}
