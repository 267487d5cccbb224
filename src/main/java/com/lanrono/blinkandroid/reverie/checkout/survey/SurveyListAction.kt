/*
 * Actions a survey list reports: a question answered, or completion.
 */
package com.lanrono.blinkandroid.reverie.checkout.survey

sealed class SurveyListAction {
    data class QuestionAnswered(val id: String, val value: String) : SurveyListAction()
    object CompleteClicked : SurveyListAction()
}
