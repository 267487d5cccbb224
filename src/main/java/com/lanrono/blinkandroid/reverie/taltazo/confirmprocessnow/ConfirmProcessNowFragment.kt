/*
 * Shows the process-now confirmation screen. It inflates the binding, hands it the view model, and
 * routes the button click to goToSubmit. It also observes the view model's state and turns each
 * outcome into a dialog. On view creation it records a screen-view event, sets the toolbar title
 * and makes the back arrow act as the system back press.
 */
package com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.viewModels

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.taltazo.ReverieManageTaltaZoTracker

import app.databinding.FragmentConfirmProcessNowBinding

import com.lanrono.blinkandroid.common.observe
import app.ui.ext2.showDialog

import javax.inject.Inject

class ConfirmProcessNowFragment : Hilt_ConfirmProcessNowFragment() {
    @Inject lateinit var tracker: ReverieManageTaltaZoTracker
    lateinit var binding: FragmentConfirmProcessNowBinding
    private val viewModel: ConfirmProcessNowViewModel by viewModels()

    /**
     * This is an expression body over a sealed class, so the when must be exhaustive and a new
     * state will not compile without a branch.
     */
    private fun handleState(state: ConfirmProcessNowState) =
        when (state) {
            ConfirmProcessNowState.ChangeSuccess -> showChangeSuccess()
            ConfirmProcessNowState.ChangeError -> showChangeError()
        }

    private fun showChangeError() {
        // The dialog is skipped when the fragment has no context.
        context?.let {
            it.showDialog(
                messageResource = R.string.error_auto_refill_change
            )
        }
    }

    private fun showChangeSuccess() {
        context?.let {
            // The dialog cannot be dismissed, so the only way out is the positive button, which
            // finishes the whole activity.
            it.showDialog(
                cancellable = false,
                messageResource = R.string.success_auto_refill_change,
                positiveListener = { requireActivity().finish() }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConfirmProcessNowBinding.inflate(
            inflater,
            container,
            false
        )
        binding.viewModel = viewModel
        // The click stores now as the new raw date and navigates to the submit step.
        binding.clickListener = View.OnClickListener { viewModel.goToSubmit() }

        // Binding to the view lifecycle stops LiveData-driven updates once the view is destroyed,
        // even while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        observe(viewModel.confirmProcessNowState, ::handleState)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackConfirmProcessNowScreen()

        view.findViewById<TextView>(R.id.toolbarTitle).setText(R.string.process_refill_summary)

        view.findViewById<ImageView>(R.id.backArrow).setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
