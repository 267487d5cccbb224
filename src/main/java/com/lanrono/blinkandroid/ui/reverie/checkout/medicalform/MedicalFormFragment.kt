/*
 * Shows a medical questionnaire as a list and lets the user add medications, conditions or
 * allergens through search dialogs. Question items come from the view model as a loading resource.
 * The first successful result builds the adapter, and later results push new items into that same
 * adapter. Adapter callbacks send answers, clears and dialog requests back to the view model, then
 * recompute whether the continue button is enabled. When the view is created, the fragment passes
 * the next destination from its navigation arguments to the view model and then starts loading.
 */
package com.lanrono.blinkandroid.ui.reverie.checkout.medicalform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.lanrono.blinkandroid.BlinkApplication
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.data.LoadingResource
import com.lanrono.blinkandroid.di.ViewModelFactory
import com.lanrono.blinkandroid.ui.reverie.checkout.medicalform.QuestionItem.QuestionType
import com.lanrono.blinkandroid.ui.search.base.BaseSelectableCustomItemSearchDialog
import com.lanrono.blinkandroid.ui.search.base.BaseSelectableItemSearchDialog
import com.lanrono.blinkandroid.ui.search.patientinfo.AllergySearchDialog
import com.lanrono.blinkandroid.ui.search.patientinfo.ConditionsSearchDialog
import com.lanrono.blinkandroid.ui.search.patientinfo.SimpleMedicationSearchDialog
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_medical_form.*

class MedicalFormFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    // Belongs to the fragment instance rather than the view, so it survives view recreation.
    // onDestroyView only detaches it from the RecyclerView, and a recreated view reuses it.
    private var adapter: MedicalFormAdapter? = null

    // Observation of questionItems is registered inside the lazy initializer, so it happens once,
    // on first access. The first access is in onViewCreated, after injection has set
    // viewModelFactory.
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[MedicalFormViewModel::class.java].apply {
            observe(questionItems, ::handleQuestionItems)
        }
    }

    private fun checkIfCanContinue() {
        // Until the first Success builds the adapter, the comparison is false and the button stays
        // disabled.
        continueButton.isEnabled = adapter?.checkIfCanContinue() == true
    }

    private fun showAllergyDialog() {
        // A picked list entry and free-typed text go to separate view model calls. Only the
        // entry's value is passed for a list pick.
        AllergySearchDialog.clearSearchBox().show(
            this,
            SEARCH_ALLERGIES_TAG,
            object : BaseSelectableCustomItemSearchDialog.CustomItemSelectedListener<AllergySearchDialog.AllergenItem> {
                override fun onItemSelected(item: AllergySearchDialog.AllergenItem) {
                    viewModel.addAllergen(item.value)
                }

                override fun onCustomItemSelected(item: String) {
                    viewModel.addCustomAllergen(item)
                }
            }
        )
    }

    private fun showConditionDialog() {
        ConditionsSearchDialog.clearSearchBox().show(
            this,
            SEARCH_CONDITIONS_TAG,
            object : BaseSelectableCustomItemSearchDialog.CustomItemSelectedListener<ConditionsSearchDialog.ConditionItem> {
                override fun onItemSelected(item: ConditionsSearchDialog.ConditionItem) {
                    viewModel.addCondition(item.value)
                }

                override fun onCustomItemSelected(item: String) {
                    viewModel.addCustomCondition(item)
                }
            }
        )
    }

    private fun showMedicationDialog() {
        // This dialog's listener has no custom-item callback, so only list selections can add a
        // medication.
        SimpleMedicationSearchDialog.clearSearchBox().show(
            this,
            SEARCH_MEDICATIONS_TAG,
            object : BaseSelectableItemSearchDialog.SelectionListener<SimpleMedicationSearchDialog.MedicationItem> {
                override fun onItemSelected(item: SimpleMedicationSearchDialog.MedicationItem) {
                    viewModel.addMedication(item.value)
                }
            }
        )
    }

    // An Error only hides the progress bar and leaves any list already shown unchanged.
    private fun handleQuestionItems(resource: LoadingResource<List<QuestionItem>>) {
        when (resource) {
            is LoadingResource.Loading -> {
                medicalFormProgressBar.visibility = View.VISIBLE
            }

            is LoadingResource.Error -> {
                medicalFormProgressBar.visibility = View.GONE
            }

            is LoadingResource.Success -> {
                medicalFormProgressBar.visibility = View.GONE
                displayQuestionItems(resource.data)
            }
        }
    }

    // The adapter is reassigned to the RecyclerView on every call, which reattaches the kept
    // adapter after the view has been recreated.
    private fun displayQuestionItems(questionItems: List<QuestionItem>) {
        if (adapter == null) {
            adapter = MedicalFormAdapter(
                questionItems,
                object : MedicalFormAdapter.Listener {
                    override fun onAnswerSelected(item: QuestionAnswer) {
                        viewModel.answerQuestion(item)
                    }

                    // The when is the function's value, so the compiler requires a branch for
                    // every QuestionType.
                    override fun onQuestionClicked(questionType: QuestionType) = when (questionType) {
                        QuestionType.MEDICATION -> showMedicationDialog()
                        QuestionType.CONDITION -> showConditionDialog()
                        QuestionType.ALLERGY -> showAllergyDialog()
                    }

                    override fun onQuestionCleared(questionType: QuestionType) {
                        // The view model resets the question first, and then continue-eligibility
                        // is rechecked from the adapter.
                        viewModel.resetQuestion(questionType)
                        checkIfCanContinue()
                    }

                    override fun onAnswersChanged() {
                        checkIfCanContinue()
                    }
                }
            )
        } else {
            // Updates go to the existing adapter, so its listener and state persist between loads.
            adapter?.updateItems(questionItems)
            checkIfCanContinue()
        }

        medicalFormRecyclerView.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_medical_form, container, false);
    }

    override fun onDestroyView() {
        // Detaching here stops the long-lived adapter from staying attached to a RecyclerView that
        // is being destroyed.
        medicalFormRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        BlinkApplication.analytics().trackScreen("Patient Info")

        viewModel.setNextDestination(MedicalFormFragmentArgs.fromBundle(requireArguments()).nextDestination)
        viewModel.loadQuestionItems()

        continueButton.setOnClickListener {
            // Disabled at once so that repeated taps cannot call continueClicked again. It is
            // re-enabled only when checkIfCanContinue runs after a later change or reload.
            continueButton.isEnabled = false
            BlinkApplication.analytics().trackEvent("Clicked", "continue", "button", "Patient Info")

            viewModel.continueClicked()
        }
    }

    companion object {
        /**
         * Each search dialog is shown under its own tag.
         */
        const val SEARCH_MEDICATIONS_TAG = "medications"
        const val SEARCH_ALLERGIES_TAG = "allergies"
        const val SEARCH_CONDITIONS_TAG = "conditions"
    }
}
