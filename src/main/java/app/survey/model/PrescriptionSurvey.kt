/*
 * Holds one survey: its id, title, optional description and top-level questions.
 */
package app.survey.model

import app.survey.model.SurveyElement.SurveyQuestion

data class PrescriptionSurvey(
    val id: String,
    val title: String,
    val description: String?,
    val questions: List<SurveyQuestion>,
)
