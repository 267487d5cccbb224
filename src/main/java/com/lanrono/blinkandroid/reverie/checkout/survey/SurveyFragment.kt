/*
 * Shows a survey as a list of cards driven by SurveyViewModel. Once the view exists, the fragment
 * requests the survey named in its navigation arguments, passes on the order-summary flag, and
 * renders each emitted state. Loading shows the progress overlay, Success hides it and hands the
 * elements to SurveyAdapter, and Error hides it and opens a dialog. Adapter events go back to the
 * view model through handleEvent.
 */
package com.lanrono.blinkandroid.reverie.checkout.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.ext2.observeNonNull as observeFlow
import app.ui.ext2.showDialogIfAllowed
import app.survey.model.SurveyElement
import app.util.DialogFactory
import app.util.PhoneDialer
import app.util.ViewUtils.setGone
import app.util.ViewUtils.setVisible

@AndroidEntryPoint
class SurveyFragment : Hilt_SurveyFragment() {

    val viewModel by viewModels<SurveyViewModel>()
    /**
     * Read lazily so the arguments are fetched only once the fragment is attached;
     * requireArguments throws if none were supplied, and a null id is passed to fetchSurvey
     * unchanged.
     */
    private val surveyId: String? by lazy {
        SurveyFragmentArgs.fromBundle(requireArguments()).nextSurveyId
    }
    private val fromOrderSummary: Boolean by lazy {
        SurveyFragmentArgs.fromBundle(requireArguments()).isFromOrderSummary
    }
    /**
     * Created once per fragment instance, so it outlives each view and is detached in
     * onDestroyView; every event it raises is forwarded to the view model.
     */
    val adapter: SurveyAdapter by lazy { SurveyAdapter { viewModel.handleEvent(it) } }

    /**
     * Opens the dialer with the support number, then finishes the hosting activity.
     */
    private fun callHelp() {
        PhoneDialer.dial(requireContext(), getString(R.string.reverie_cx_number))
        requireActivity().finish()
    }

    /**
     * Hides the progress overlay before any dialog; a null error message falls back to the generic
     * network text.
     */
    private fun handleError(e: SurveyViewState.Error) {

        val parent = requireView().findViewById<RelativeLayout>(R.id.progressView)
        setGone(parent)

        when (e) {
            is SurveyViewState.Error.InvalidQuestionTypeError -> handleInvalidQuestionError(e)
            is SurveyViewState.Error.FetchingError -> {
                val helperMessage =
                    e.message ?: getString(R.string.generic_network_error)
                // Retry refetches with the same survey id, so the result flows back through the
                // observer set in initViewModel.
                DialogFactory.createDialogWithDefaults(
                    messageStr = helperMessage,
                    positiveRes = R.string.retry,
                    positiveCallbackFn = { viewModel.fetchSurvey(surveyId) }
                ).showDialogIfAllowed(childFragmentManager, "SurveyErrorDialog")
            }
            is SurveyViewState.Error.CommonError -> {
                val helperMessage =
                    e.message ?: getString(R.string.generic_network_error)
                DialogFactory.createDialogWithDefaults(
                    messageStr = helperMessage,
                    positiveRes = R.string.ok
                ).showDialogIfAllowed(childFragmentManager, "SurveyErrorDialog")
            }
        }
    }

    private fun handleInvalidQuestionError(e: SurveyViewState.Error.InvalidQuestionTypeError) {
        // Both choices end by finishing the activity, one after dialing support.
        DialogFactory.createDialogWithDefaults(
            messageStr = getString(e.messageRes),
            positiveRes = R.string.call,
            negativeRes = R.string.exit,
            interactivePositive = false,
            positiveCallbackFn = { callHelp() },
            negativeCallbackFn = { requireActivity().finish() }
        ).showDialogIfAllowed(childFragmentManager, "InvalidSurveyErrorDialog")
    }

    private fun handleState(state: SurveyViewState) {
        when (state) {
            SurveyViewState.Loading -> {
                setVisible(requireView().findViewById<RelativeLayout>(R.id.progressView))
            }
            is SurveyViewState.Success -> {
                handleSurvey(state.surveyItems)
            }
            is SurveyViewState.Error -> {
                handleError(state)
            }
        }
    }

    private fun handleSurvey(list: List<SurveyElement>) {
        val parent = requireView().findViewById<RelativeLayout>(R.id.progressView)
        setGone(parent)
        // Assigns the whole element list to the existing adapter rather than creating a new one.
        adapter.items = list
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.card_recycler_view).adapter = adapter
    }

    private fun initViewModel() {
        // The fetch is requested before observing, and the observer is tied to the view lifecycle
        // owner rather than the fragment.
        viewModel.fetchSurvey(surveyId)
        viewModel.setIsFromOrderSummary(fromOrderSummary)
        viewLifecycleOwner.observeFlow(viewModel.state, ::handleState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_survey, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initRecyclerView()
    }

    override fun onDestroyView() {
        // Cleared before super while the view still exists, so the RecyclerView and the
        // longer-lived adapter stop referencing each other.
        requireView().findViewById<RecyclerView>(R.id.card_recycler_view).adapter = null
        super.onDestroyView()
    }
}
