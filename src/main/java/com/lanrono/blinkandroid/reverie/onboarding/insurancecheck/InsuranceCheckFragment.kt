/*
 * Shows the insurance form through data binding and connects it to InsuranceCheckViewModel. The
 * primary button submits the form and sends the continue and toggle analytics; the secondary
 * button opens an info dialog. Errors reach the screen as InsuranceCheckState events observed from
 * the view model, while navigation after a successful submit happens inside the view model.
 */
package com.lanrono.blinkandroid.reverie.onboarding.insurancecheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.lanrono.blinkandroid.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.InsuranceCheckBinding
import javax.inject.Inject
import app.ui.ext2.showDialog
import app.ui.ext2.showGenericError
import com.lanrono.blinkandroid.common.observe

@AndroidEntryPoint
class InsuranceCheckFragment : Hilt_InsuranceCheckFragment() {

    @Inject
    lateinit var tracker: InsuranceCheckTracker
    private val viewModel: InsuranceCheckViewModel by viewModels()
    /**
     * Nullable so it can be released in onDestroyView; it holds the view only between onCreateView
     * and onDestroyView.
     */
    private var binding: InsuranceCheckBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = InsuranceCheckBinding.inflate(inflater, container, false).apply {
            // Binds to the view lifecycle rather than the fragment's, so LiveData updates stop
            // once the view is destroyed.
            lifecycleOwner = this@InsuranceCheckFragment.viewLifecycleOwner
            viewModel = this@InsuranceCheckFragment.viewModel
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.setPrimaryClickListener {
            viewModel.submitData()
            tracker.trackContinueClick()
            // Reports the type at the moment of submission, or false if the data is absent.
            tracker.trackCommercialGovernmentToggle(
                viewModel.insuranceCheckData.value?.isGovernment ?: false
            )
        }

        binding?.setSecondaryClickListener {
            openMoreInfo()
        }

        observe(viewModel.insuranceCheckState, ::handleState)
        tracker.trackPageVisitInsuranceCollection()
        tracker.trackInsuranceCheckScreen()
    }

    internal fun handleState(state: InsuranceCheckState) {
        when (state) {
            InsuranceCheckState.InsuranceError -> showError()
        }
    }

    private fun openMoreInfo() {
        // Does nothing when the fragment is detached.
        context?.let {
            it.showDialog(
                messageResource = R.string.insurance_check_info_body,
                titleResource = R.string.insurance_check_info_title
            )
        }
    }

    private fun showError() {
        context?.let {
            it.showGenericError()
        }
    }
}
