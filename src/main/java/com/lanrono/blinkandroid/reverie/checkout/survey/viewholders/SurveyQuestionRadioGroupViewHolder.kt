/*
 * Shows a survey question as a group of radio buttons, one per choice, and reports the picked
 * choice's text through the listener. bind resets the group, builds a button for each choice with
 * its index as view id, records index to text in idChoiceMap, checks the one matching the saved
 * value, and only then attaches the change listener. That order means restoring a saved answer
 * never sends QuestionAnswered.
 */
package com.lanrono.blinkandroid.reverie.checkout.survey.viewholders

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.survey.model.SurveyElement
import app.util.ViewUtils
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.checkout.survey.SurveyListAction
import kotlinx.android.synthetic.main.viewholder_survey_question_radio_group.view.*

class SurveyQuestionRadioGroupViewHolder(
    val containerView: View,
    private val listener: (SurveyListAction) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    companion object {
        const val TYPE = R.layout.viewholder_survey_question_radio_group

        fun newInstance(
            parent: ViewGroup,
            actionListener: (SurveyListAction) -> Unit
        ): SurveyQuestionRadioGroupViewHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(TYPE, parent, false)
            return SurveyQuestionRadioGroupViewHolder(itemView, actionListener)
        }
    }

    // Maps a button's view id, which is the choice's index, back to its text; rebuilt on each
    // bind.
    var idChoiceMap: MutableMap<Int, String> = mutableMapOf()

    // Clears the buttons, map and listener of the previous binding, so a recycled row holds no
    // stale choices and cannot report to an earlier question.
    private fun cleanUp() {
        idChoiceMap.clear()
        containerView.radioGroup.removeAllViews()
        containerView.radioGroup.setOnCheckedChangeListener(null)
    }

    fun bind(question: SurveyElement.SurveyQuestion.RadioQuestion) {
        cleanUp()
        containerView.questionNumberText.text =
            containerView.context.getString(R.string.period_after, question.questionNumber?.toString() ?: question.id)
        if (question.isChild) {
            ViewUtils.setGone(containerView.spacer)
            containerView.questionNumberText.visibility = View.INVISIBLE
        } else {
            ViewUtils.setVisible(containerView.spacer)
            containerView.questionNumberText.visibility = View.VISIBLE
        }
        // The dimension is already in pixels, hence PX units.
        containerView.questionText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            containerView.context.resources.getDimension(
                if (question.isChild) R.dimen.text_size_callout else R.dimen.text_size_body_2
            )
        )
        containerView.questionText.text = if (question.isRequired) {
            question.title
        } else {
            question.title + containerView.context.getString(R.string.optional)
        }
        question.choices.forEachIndexed { index, s ->
            idChoiceMap[index] = s
            containerView.radioGroup.addView(
                RadioButton(containerView.context).apply {
                    id = index
                    text = s
                    val params = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // The end margin is the dimension's pixel value, used as it is.
                        setMargins(
                            0, 0, containerView.context.resources.getDimensionPixelSize(R.dimen.small_spacing_5), 0
                        )
                    }
                    layoutParams = params
                    // A choice equal to the saved value starts checked, e.g. choices Yes, No with
                    // value No checks the button with id 1.
                    if (s == question.value)
                        isChecked = true
                }
            )
        }
        // A cleared group reports -1, which has no map entry, so nothing is sent.
        containerView.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            idChoiceMap[checkedId]?.let {
                listener(SurveyListAction.QuestionAnswered(question.id, it))
            }
        }
    }
}
