/*
 * Converts a SurveysResponse into PrescriptionSurvey models. convertResponse first reshapes the
 * response in place: each question that names a parent is added to that parent's children and
 * removed from its page. After that, each survey is mapped, and the remaining top-level questions
 * are numbered in one running sequence across all pages. Radio questions and text questions with
 * TEXT or NUMBER input become SurveyQuestion models; other question types are dropped. Child
 * questions are converted recursively and get no number.
 */
package app.prescriptions.mapping

import app.survey.model.InputType
import app.survey.model.PrescriptionSurvey
import app.survey.model.SurveyElement
import com.lanrono.blinkandroid.cvo.core.InvalidSurveyQuestionTypeException
import com.lanrono.blinkandroid.cvo.core.survey.BaseSurveyQuestion
import com.lanrono.blinkandroid.cvo.core.survey.RadioButtonQuestion
import com.lanrono.blinkandroid.cvo.core.survey.Survey
import com.lanrono.blinkandroid.cvo.core.survey.SurveyPage
import com.lanrono.blinkandroid.cvo.core.survey.SurveysResponse
import com.lanrono.blinkandroid.cvo.core.survey.TextQuestion

class SurveyConverter {

    @Throws(InvalidSurveyQuestionTypeException::class)
    fun convertResponse(response: SurveysResponse): List<PrescriptionSurvey> {

        // Questions that have a parent are moved out of the page into their parent's children
        val surveyQuestions = mutableListOf<BaseSurveyQuestion>()
        response.surveys.forEach { survey ->
            survey.pages.forEach { page ->
                page.questions.forEach { question ->
                    if (question.parent != null) {
                        // The collected list grows across every page and survey. Removing it from
                        // later pages is harmless, because remove on a list that lacks the element
                        // just returns false.
                        surveyQuestions.add(question)
                        // The parent is looked up by name on the same page only. A child whose
                        // parent is not found is still removed from the page, so it disappears
                        // from the output.
                        val parent = page.questions.find { it.name == question.parent.toString() }
                        parent?.children?.add(question)
                    }
                }
                surveyQuestions.forEach {
                    page.questions.remove(it)
                }
            }
        }

        return response.surveys.map { toSurveyModel(it) }
    }

    @Throws(InvalidSurveyQuestionTypeException::class)
    private fun toSurveyModel(survey: Survey): PrescriptionSurvey {
        val id = survey.templateId.toString()
        // The title comes from the first page; a survey with no pages, or a first page without a
        // title, throws.
        val title = survey.pages.getOrNull(0)?.title ?: throw InvalidSurveyQuestionTypeException()
        val description = survey.pages.getOrNull(0)?.description

        // The index grows for every question, including those converted to null. For example,
        // pages holding radio, unsupported and text questions give the numbers 1 and 3.
        var index = 1
        val questions = survey.pages.mapNotNull { page ->
            page.questions.mapNotNull { question ->
                val q = toQuestion(question, index)
                index++
                q
            }
        }.flatten()

        return PrescriptionSurvey(id, title, description, questions)
    }

    /**
     * Returns null for types it does not handle, and callers drop those with mapNotNull; qNum
     * stays null for child questions.
     */
    private fun toQuestion(question: BaseSurveyQuestion, qNum: Int? = null): SurveyElement.SurveyQuestion? = when (question) {
        is RadioButtonQuestion -> toRadioQuestion(question, qNum)
        is TextQuestion -> toTextQuestion(question, qNum)
        else -> null
    }

    private fun toRadioQuestion(
        question: RadioButtonQuestion,
        qNum: Int?
    ) = SurveyElement.SurveyQuestion.RadioQuestion(
        id = question.name ?: throw RuntimeException("name for question ${question.title} was null"),
        questionNumber = qNum,
        title = question.title ?: throw RuntimeException("name for question ${question.name} was null"),
        choices = question.choices,
        isChild = question.parent != null,
        isRequired = question.isRequired ?: false,
        trigger = question.triggerCondition,
        value = question.defaultValue,
        children = question.children.mapNotNull { toQuestion(it) }
    )

    /**
     * A text question whose input type is neither TEXT nor NUMBER yields null and is dropped.
     */
    private fun toTextQuestion(question: TextQuestion, qNum: Int?) = when (question.inputType) {
        InputType.TEXT -> SurveyElement.SurveyQuestion.TextQuestion(
            id = question.name ?: throw RuntimeException("name for question ${question.title} was null"),
            questionNumber = qNum,
            title = question.title ?: throw RuntimeException("name for question ${question.name} was null"),
            isChild = question.parent != null,
            max = question.maxLength ?: 1000,
            placeHolder = question.placeHolder,
            isRequired = question.isRequired ?: false,
            trigger = question.triggerCondition,
            value = question.defaultValue,
            children = question.children.mapNotNull { toQuestion(it) }
        )
        InputType.NUMBER -> SurveyElement.SurveyQuestion.NumberQuestion(
            id = question.name ?: throw RuntimeException("name for question ${question.title} was null"),
            questionNumber = qNum,
            title = question.title ?: throw RuntimeException("name for question ${question.name} was null"),
            isChild = question.parent != null,
            maxLength = question.maxLength,
            placeHolder = question.placeHolder,
            isRequired = question.isRequired ?: false,
            trigger = question.triggerCondition,
            value = question.defaultValue,
            children = question.children.mapNotNull { toQuestion(it) }
        )
        else -> null
        }
}
