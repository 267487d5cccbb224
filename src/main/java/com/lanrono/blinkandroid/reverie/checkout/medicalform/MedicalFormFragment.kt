/*
 * Drives the medical form screen in checkout. When the view is created it starts observing the
 * view model's question states, hands over the nextDestination navigation argument and asks for
 * the profile items. Each state either shows the progress bar, shows an error dialog with a retry,
 * or shows the question list. The list adapter is built once and updated in place on later states.
 * Its callbacks clear items, open a search dialog for each question type or remove items, and
 * picks from that dialog come back through onItemSelected into the view model.
 */
package com.lanrono.blinkandroid.reverie.checkout.medicalform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.profile.ProfileAllergy
import app.profile.ProfileMedicalCondition
import app.profile.ProfileMedication
import profile.search.SearchType
import selection.ItemSelectionDialog
import selection.ItemSelectionListener
import app.ui.ext2.observeNonNull as observeFlow
import app.ui.ext2.showDialog

@AndroidEntryPoint
class MedicalFormFragment : Hilt_MedicalFormFragment(), ItemSelectionListener {
    companion object {
        const val TAG = "MedicalFormFragment"

        const val DESTINATION_SUMMARY = "orderSummaryFragment"
        const val DESTINATION_ADDRESS = "deliveryAddressFragment"

        @JvmStatic
        fun newInstance(): MedicalFormFragment = MedicalFormFragment()
    }
    /**
     * Scoped to this fragment through viewModels(), so the same instance outlives view recreation
     * and configuration changes.
     */
    private val viewModel: MedicalFormViewModel by viewModels()
    /**
     * Null until the first Questions state; it is kept across view recreation so later states
     * update it rather than build a new one.
     */
    private var adapter: MedicalFormAdapter? = null

    @Inject
    lateinit var tracker: MedicalFormTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_medical_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModelObserver()

        tracker.trackPageVisitMAC()
        tracker.trackPatientInfoScreen()


        // requireArguments throws if no arguments were set, so the fragment must be created with
        // the navigation arguments.
        val nextDestination = MedicalFormFragmentArgs.fromBundle(requireArguments()).nextDestination
        viewModel.setNextDestination(nextDestination)
        viewModel.getProfileItems()

        requireView().findViewById<Button>(R.id.medical_form_button_continue_button).setOnClickListener {
            // Disabled at once so more taps cannot call saveSelections again; only
            // checkIfCanContinue turns it back on.
            requireView().findViewById<Button>(R.id.medical_form_button_continue_button).isEnabled = false
            tracker.trackContinueClick()
            viewModel.saveSelections()
        }

    }

    override fun onDestroyView() {
        // The adapter field outlives the view, so it is detached before super while requireView is
        // still valid.
        requireView().findViewById<RecyclerView>(R.id.medical_form_recycler).adapter = null
        super.onDestroyView()
    }

    private fun initViewModelObserver() =
        viewLifecycleOwner.observeFlow(viewModel.questionItems()) { handleState(it) }

    private fun handleState(state: MedicalFormState) {
        when (state) {
            is MedicalFormState.Loading -> {
                requireView().findViewById<ProgressBar>(R.id.medical_form_progress_bar).isVisible = true
            }
            is MedicalFormState.Error -> {
                requireView().findViewById<ProgressBar>(R.id.medical_form_progress_bar).isVisible = false
                showError(
                    errorMessage = state.errorMessage,
                    errorResource = state.errorResource
                )
            }
            is MedicalFormState.Questions -> {
                requireView().findViewById<ProgressBar>(R.id.medical_form_progress_bar).isVisible = false
                displayQuestionItems(state.questions)
            }
        }
    }

    private fun showError(
        errorMessage: String?,
        errorResource: Int?
    ) {
        // The positive button retries by reloading profile items, and the same observer then
        // receives the new states.
        requireContext().showDialog(
            errorMessage,
            messageResource = errorResource,
            positiveListener = {
                // retry
                viewModel.getProfileItems()
            }
        )
    }

    private fun displayQuestionItems(questions: List<QuestionItem>) {
        // The first Questions state builds the adapter with its listener; later states push the
        // new list into it and recompute the continue button.
        if (adapter == null) {

            adapter = MedicalFormAdapter(
                questions, object : MedicalFormAdapter.MedicalFormListener {
                    override fun yesSelected() {
                        // Answering yes changes nothing in the view model; only the button state
                        // is recomputed.
                        checkIfCanContinue()
                    }

                    override fun noSelected(questionType: QuestionItem.QuestionType) {
                        // Answering no clears that question's stored items before the button state
                        // is recomputed.
                        viewModel.clearItem(questionType)
                        checkIfCanContinue()
                    }

                    override fun addItem(questionType: QuestionItem.QuestionType) {
                        // Each question type opens the selection dialog with its matching
                        // SearchType in the child fragment manager; this fragment implements
                        // ItemSelectionListener and handles the picks in onItemSelected.
                        when (questionType) {
                            QuestionItem.QuestionType.MEDICATION -> {
                                ItemSelectionDialog.show(
                                    childFragmentManager,
                                    SearchType.MEDICATION
                                )
                            }
                            QuestionItem.QuestionType.CONDITION -> {
                                ItemSelectionDialog.show(
                                    childFragmentManager,
                                    SearchType.MEDICAL_CONDITION
                                )
                            }
                            QuestionItem.QuestionType.ALLERGY -> {
                                ItemSelectionDialog.show(
                                    childFragmentManager,
                                    SearchType.ALLERGY
                                )
                            }
                        }
                    }

                    override fun removeItem(item: ProfileItem) {
                        viewModel.removeItem(item)
                    }
                })
        } else {
            adapter?.updateQuestions(questions)
            checkIfCanContinue()
        }
        // Set again on every Questions state because onDestroyView clears it, so a recreated view
        // gets the kept adapter.
        requireView().findViewById<RecyclerView>(R.id.medical_form_recycler).adapter =
            adapter
    }


    private fun checkIfCanContinue() {
        // A null adapter counts as false, so the button stays disabled.
        requireView().findViewById<Button>(R.id.medical_form_button_continue_button).isEnabled =
            adapter?.canContinue() == true
    }

    override fun onItemSelected(item: Any?) {
        // Null and any other type are ignored.
        when (item) {
            is ProfileAllergy -> viewModel.addAllergy(item)
            is ProfileMedication -> viewModel.addMedication(item)
            is ProfileMedicalCondition -> viewModel.addMedicalCondition(item)
        }
    }
}
