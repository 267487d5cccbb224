/*
 * Drives one checkout survey screen: it loads a survey, turns its questions into a list of display
 * elements, records answers and submits the survey before moving the checkout flow on. fetchSurvey
 * has to run first, because it sets prescriptionSurvey, which the answer, submit and navigation
 * paths read and change in place. Answers arrive through handleEvent, which updates the matching
 * question, rebuilds the whole element list and sends that one field to the repository. The view
 * sees results only through state, and all Rx subscriptions share one CompositeDisposable that is
 * released in onCleared.
 */
package com.lanrono.blinkandroid.reverie.checkout.survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.prescriptions.mapping.CheckoutState
import app.prescriptions.mapping.PrescriptionApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.survey.model.PrescriptionSurvey
import app.survey.model.SurveyElement
import app.survey.model.SurveyElement.SurveyContinue
import app.survey.model.SurveyElement.SurveyHeader
import logging.AppLogger
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.core.InvalidSurveyQuestionTypeException
import com.lanrono.blinkandroid.reverie.checkout.CheckoutFragment
import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutNavigationFlow
import io.reactivex.disposables.CompositeDisposable

class SurveyViewModel(
    private val reverieRepository: PrescriptionApi,
    private val reverieCheckoutDataStore: CheckoutState,
    private val reverieCheckoutNavigationFlow: ReverieCheckoutNavigationFlow,
    private val tracker: SurveyTracker
) : ViewModel() {

    private val _state = MutableLiveData<SurveyViewState>()
    val state: LiveData<SurveyViewState>
        get() = _state

    private val disposables = CompositeDisposable()

    /**
     * Read only by navigateAfterContinue. It stays false until setIsFromOrderSummary is called.
     */
    private var isFromOrderSummary: Boolean = false

    private var prescriptionSurvey: PrescriptionSurvey? = null
    private var surveyId: String? = null

    /**
     * Returns false at the first required question with no value. Children are checked only under
     * a required parent. Because createSurvey marks hidden children as not required, an unanswered
     * hidden child never blocks Continue. With a null survey or no questions, the result is true.
     */
    private fun checkSurveyCompletion(): Boolean {
        prescriptionSurvey?.questions?.forEach { question ->
            if (question.isRequired && question.value.isNullOrEmpty()) {
                return false
            }
            question.children?.let {
                if (question.isRequired) {
                    it.forEach { childQuestion ->
                        if (childQuestion.isRequired && childQuestion.value.isNullOrEmpty()) {
                            return false
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Rebuilds the full element list each time: a header, then each question followed by its
     * visible children, then a Continue element enabled by checkSurveyCompletion. postValue
     * publishes it asynchronously, so a Loading value set earlier can show briefly before Success.
     */
    private fun createSurvey(prescriptionSurvey: PrescriptionSurvey) {
        val items = mutableListOf<SurveyElement>().apply {
            add(
                SurveyHeader(
                    title = prescriptionSurvey.title,
                    description = prescriptionSurvey.description
                )
            )
        }

        prescriptionSurvey.questions.forEach { question ->
            items.add(question)
            question.children?.let { children ->
                val questionValue = question.value
                if (children.isNotEmpty()) {
                    // A child is shown and made required only when the parent's value equals the
                    // first trigger value. For example, with the parent answered "yes", a trigger
                    // of ["yes","no"] shows the child, while a trigger of ["no","yes"] hides it.
                    // These isRequired writes change the shared model, and the completion check
                    // below depends on them.
                    children.forEach { child ->
                        if (questionValue != null && questionValue == child.trigger?.values?.getOrNull(
                                0
                            )
                        ) {
                            child.isRequired = true
                            items.add(child)
                        } else child.isRequired = false
                    }
                }
            }
        }

        items.add(SurveyContinue(isEnabled = checkSurveyCompletion()))
        _state.postValue(SurveyViewState.Success(items))
        // Counts only question elements. For example, 3 questions plus 1 visible child gives 4.
        tracker.trackPageVisitClinicalAssessment(items.count { it !is SurveyHeader && it !is SurveyContinue })
    }

    /**
     * Does nothing if no survey has been loaded. After the submission completes, navigation
     * continues on the main thread. A failure is shown as CommonError with the exception message.
     */
    private fun handleContinueClicked() {
        prescriptionSurvey?.let { survey ->
            _state.value = SurveyViewState.Loading
            reverieRepository.submitSurvey(survey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                        _state.value = SurveyViewState.Error.CommonError(it.message)
                    },
                    onComplete = { navigateAfterContinue() }
                ).addTo(disposables)
        }
    }

    /**
     * The break after a top-level match ends the whole search. The break inside the child loop
     * leaves only that loop, so later questions are still scanned.
     */
    private fun handleQuestionAnswered(questionAnswered: SurveyListAction.QuestionAnswered) {
        AppLogger.log("handleQuestionAnswered() called  with: questionAnswered = [$questionAnswered]")
        for (question in prescriptionSurvey?.questions.orEmpty()) {
            if (question.id == questionAnswered.id) {
                question.value = questionAnswered.value
                break
            }
            for (child in question.children.orEmpty()) {
                if (child.id == questionAnswered.id) {
                    child.value = questionAnswered.value
                    break
                }
            }
        }
        // The list is rebuilt before saving so that newly triggered children appear and Continue
        // updates at once. A save error is only printed. Without a loaded survey, the method
        // throws.
        prescriptionSurvey?.let {
            createSurvey(it)
            reverieRepository.fillTemplateField(
                it.id,
                questionAnswered.id,
                questionAnswered.value
            )
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                    },
                )
                .addTo(disposables)
        } ?: throw RuntimeException("Survey Not Found")
    }

    /**
     * Finds the current position by indexOf on the stored survey list, and returns silently if
     * that list is null. For example, with 3 surveys and the current one at index 2, size 3 equals
     * 2 + 1, so the flow leaves the survey step. At index 0 it opens the survey at index 1.
     */
    private fun navigateAfterContinue() {
        if (isFromOrderSummary) {
            reverieCheckoutNavigationFlow.returnToOrderSummaryFromSurvey()
        } else {
            val currentSurveyIndex =
                reverieCheckoutDataStore.surveys?.indexOf(prescriptionSurvey) ?: return
            if (reverieCheckoutDataStore.surveys?.size == currentSurveyIndex + 1) {
                reverieCheckoutNavigationFlow.moveToNextFragmentFrom(currentFragmentEnum = CheckoutFragment.SURVEY_FRAGMENT)
            } else {
                reverieCheckoutDataStore.surveys?.getOrNull(currentSurveyIndex + 1)?.id?.let {
                    reverieCheckoutNavigationFlow.goToNextSurvey(it)
                }
            }
        }
    }

    /**
     * With a null id, the id of the first fetched survey is used, but the survey object is looked
     * up in the checkout data store. An empty fetched list leaves the state at Loading. With a
     * given id, the lookup runs synchronously and throws if no survey matches.
     */
    fun fetchSurvey(surveyId: String?) {
        _state.value = SurveyViewState.Loading
        this.surveyId = surveyId
        if (surveyId == null) {
            reverieRepository.getPrescriptionSurveys()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { list ->
                        if (list.isNotEmpty()) {
                            this.surveyId = list.first().id
                            prescriptionSurvey = reverieCheckoutDataStore.surveys?.find { survey ->
                                survey.id == this.surveyId
                            }
                            prescriptionSurvey?.let { survey -> createSurvey(survey) }
                                ?: throw RuntimeException("Survey Not Found")
                        }
                    },
                    onError = {
                        it.printStackTrace()
                        when (it) {
                            is InvalidSurveyQuestionTypeException -> _state.value =
                                SurveyViewState.Error.InvalidQuestionTypeError(R.string.invalid_question_type_error)
                            else -> _state.value = SurveyViewState.Error.FetchingError(null)
                        }
                    }
                ).addTo(disposables)
        } else {
            prescriptionSurvey = reverieCheckoutDataStore.surveys?.find { survey ->
                survey.id == surveyId
            }
            prescriptionSurvey?.let { survey ->
                createSurvey(survey)
            } ?: throw RuntimeException("Survey Not Found")
        }
    }

    fun handleEvent(action: SurveyListAction) {
        when (action) {
            is SurveyListAction.QuestionAnswered -> handleQuestionAnswered(action)
            SurveyListAction.CompleteClicked -> handleContinueClicked()
        }
    }

    /**
     * Disposing stops pending submit, fetch and save callbacks from writing state after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun setIsFromOrderSummary(isFromOrderSummary: Boolean) {
        this.isFromOrderSummary = isFromOrderSummary
    }
}
