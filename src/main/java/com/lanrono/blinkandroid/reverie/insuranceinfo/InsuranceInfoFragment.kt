/*
 * Shows the signed-in user's insurance cards, fed by InsuranceInfoViewModel. onViewCreated
 * attaches onStateChange to the view model's insuranceInfo stream, logs the screen view and starts
 * a load. Each posted state toggles the progress indicator and then fills the list through a new
 * InsuranceInfoAdapter, shows the empty panel, or opens a retry/close dialog. Retry reruns the
 * same load, so the cycle repeats until data arrives or the user leaves.
 */
package com.lanrono.blinkandroid.reverie.insuranceinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import analytics.AnalyticsTracker
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.common.Insurance
import app.result.Result
import app.result.Result.Idle
import app.result.Result.Loading
import app.result.Result.Success
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_insurance.*
import com.lanrono.blinkandroid.common.observe
import app.util.ConfirmationDialogs

@AndroidEntryPoint
class InsuranceInfoFragment : Hilt_InsuranceInfoFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the load state outlives configuration changes
     * while the fragment exists.
     */
    private val viewModel: InsuranceInfoViewModel by viewModels()

    private fun initViewModelObserver() {
        observe(viewModel.insuranceInfo, ::onStateChange)
    }

    @Inject
    lateinit var tracker: AnalyticsTracker

    /**
     * Idle is what the view model posts when there is no profile or the request fails, so here it
     * is treated as an error. Loading only shows the spinner and leaves the list or empty panel as
     * they were.
     */
    fun onStateChange(state: Result<List<Insurance>>) {
        when (state) {
            Loading -> progress_indicator.visibility = View.VISIBLE
            is Success -> {
                progress_indicator.visibility = View.GONE
                val insuranceList = state.result
                // An empty list is a successful answer and gets the no-insurance panel, not the
                // error dialog.
                if (insuranceList.isNullOrEmpty()) {
                    showNoInsuranceInfo()
                } else {
                    showInsuranceInfo(insuranceList)
                }
            }
            Idle -> {
                progress_indicator.visibility = View.GONE
                showError()
            }
        }
    }

    private fun showError() {
        ConfirmationDialogs.showConfirmation(requireActivity(),
                                             null,
                                             message = getString(R.string.insurance_info_error),
                                             positiveButtonRes = R.string.insurance_info_error_retry,
                                             negativeButtonRes = R.string.insurance_info_error_close,
                                             listener = object: ConfirmationDialogs.ConfirmationListener {
                                                 override fun onPositiveButtonClick() {
                                                     // Posts Loading again, so the spinner returns while
                                                     // the new request runs.
                                                     viewModel.loadInsuranceInfo()
                                                 }
                                                 override fun onNegativeButtonClick() {
                                                     // Close leaves the screen; nothing happens once the
                                                     // fragment is detached.
                                                     activity?.finish()
                                                 }
                                             })
    }

    private fun showInsuranceInfo(insuranceList: List<Insurance>) {
        no_insurance_contents.visibility = View.GONE
        insurance_list.visibility = View.VISIBLE
        // A fresh adapter per result replaces the whole list rather than updating rows.
        val adapter = InsuranceInfoAdapter(insuranceList)
        insurance_list.adapter = adapter
    }

    private fun showNoInsuranceInfo() {
        insurance_list.visibility = View.GONE
        no_insurance_contents.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_insurance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation is set up before loading begins, and the load runs again each time the view
        // is recreated, for example after returning from the back stack.
        initViewModelObserver()
        tracker.trackScreen("Insurance")

        viewModel.loadInsuranceInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val TAG = "InsuranceInfoFragment"

        @JvmStatic
        fun newInstance(): InsuranceInfoFragment {
            return InsuranceInfoFragment()
        }
    }
}
