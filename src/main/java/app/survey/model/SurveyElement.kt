/*
 * Models the items a survey screen shows as one sealed hierarchy of header, continue control and
 * question kinds, so a when over SurveyElement must cover each kind. Questions nest through their
 * children lists and may carry a TriggerCondition. Each question subclass overrides every shared
 * property, so reads through SurveyQuestion return the subclass's fields.
 */
package app.survey.model

import com.lanrono.blinkandroid.cvo.core.survey.TriggerCondition

sealed class SurveyElement {

    data class SurveyHeader(
        val title: String,
        val description: String?,
    ) : SurveyElement()

    /**
     * isEnabled decides whether the continue control can be used.
     */
    data class SurveyContinue(
        val isEnabled: Boolean,
    ) : SurveyElement()

    sealed class SurveyQuestion(
        open val id: String,
        open val questionNumber: Int?,
        open var value: String?,
        open val children: List<SurveyQuestion>,
        open val trigger: TriggerCondition?,
        open var isRequired: Boolean,
    ) : SurveyElement() {

        data class TextQuestion(
            override val id: String,
            override val questionNumber: Int?,
            val title: String,
            val isChild: Boolean,
            val max: Int,
            val placeHolder: String?,
            override var isRequired: Boolean,
            override val trigger: TriggerCondition?,
            override var value: String?,
            override val children: List<SurveyQuestion>,
        ) : SurveyQuestion(id, questionNumber, value, children, trigger, isRequired)

        data class RadioQuestion(
            override val id: String,
            override val questionNumber: Int?,
            val title: String,
            val choices: List<String>,
            val isChild: Boolean,
            override var isRequired: Boolean,
            override val trigger: TriggerCondition?,
            override var value: String?,
            override val children: List<SurveyQuestion>,
        ) : SurveyQuestion(id, questionNumber, value, children, trigger, isRequired)

        data class NumberQuestion(
            override val id: String,
            override val questionNumber: Int?,
            val title: String,
            val isChild: Boolean,
            val maxLength: Int?,
            val placeHolder: String?,
            override var isRequired: Boolean,
            override val trigger: TriggerCondition?,
            override var value: String?,
            override val children: List<SurveyQuestion>,
        ) : SurveyQuestion(id, questionNumber, value, children, trigger, isRequired)
    }
}
