/*
 * UI states for the survey screen: Success holds the elements to show, Loading has no data, and
 * the Error variants carry either a string resource id or an optional message.
 */
package com.lanrono.blinkandroid.reverie.checkout.survey

import app.survey.model.SurveyElement

sealed class SurveyViewState {
    data class Success(val surveyItems: List<SurveyElement>) : SurveyViewState()
    object Loading : SurveyViewState()
    sealed class Error : SurveyViewState() {
        data class InvalidQuestionTypeError(val messageRes: Int) : Error()
        data class FetchingError(val message: String?) : Error()
        data class CommonError(val message: String? = null) : Error()
    }
}
