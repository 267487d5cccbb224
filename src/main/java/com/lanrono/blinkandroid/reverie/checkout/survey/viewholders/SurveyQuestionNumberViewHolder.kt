/*
 * Shows a survey question with a number input and reports the typed text back through the
 * listener. newInstance inflates the row; bind ends any earlier edit subscription, sets numbering,
 * child styling, title, length limit, hint and saved value, and last subscribes to edits. The
 * disposable is the only state carried between bindings, and cleanUp is public so the holder's
 * owner can also end it.
 */
package com.lanrono.blinkandroid.reverie.checkout.survey.viewholders

import android.text.InputFilter
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.survey.model.SurveyElement
import app.util.ViewUtils
import io.reactivex.disposables.Disposable
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.checkout.survey.SurveyListAction
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.viewholder_survey_question_number.view.*
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents

class SurveyQuestionNumberViewHolder(
    val containerView: View,
    private val listener: (SurveyListAction) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    var disposable: Disposable? = null

    companion object {
        const val TYPE = R.layout.viewholder_survey_question_number

        fun newInstance(
            parent: ViewGroup,
            actionListener: (SurveyListAction) -> Unit
        ): SurveyQuestionNumberViewHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(TYPE, parent, false)
            return SurveyQuestionNumberViewHolder(itemView, actionListener)
        }
    }

    fun cleanUp() {
        disposable?.dispose()
    }

    fun bind(question: SurveyElement.SurveyQuestion.NumberQuestion) {
        cleanUp()
        // Without a questionNumber the id is formatted instead, e.g. a null number and id "q7" put
        // "q7" in the string.
        containerView.questionNumberText.text =
            containerView.context.getString(R.string.period_after, question.questionNumber?.toString() ?: question.id)
        if (question.isChild) {
            ViewUtils.setGone(containerView.spacer)
            // INVISIBLE rather than gone, so the number still takes its space in the layout.
            containerView.questionNumberText.visibility = View.INVISIBLE
        } else {
            ViewUtils.setVisible(containerView.spacer)
            containerView.questionNumberText.visibility = View.VISIBLE
        }
        // getDimension returns pixels, so PX units keep the size from being scaled again.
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
        // With no maxLength the filters are cleared, so a recycled holder keeps none from an
        // earlier binding.
        containerView.numberInput.filters = question.maxLength?.let {
            arrayOf<InputFilter>(InputFilter.LengthFilter(it.toInt()))
        } ?: arrayOf<InputFilter>()
        containerView.numberInput.hint = question.placeHolder
        // The saved answer is set before the subscription starts, so it is not reported back as a
        // new answer.
        containerView.numberInput.setText(question.value)
        // skipInitialValue drops the event for the current text, and debounce sends only the last
        // text after 500 ms without changes, e.g. typing "1", "12", "123" quickly yields one
        // answer "123".
        disposable = containerView.numberInput.afterTextChangeEvents().skipInitialValue()
            .debounce(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                listener(
                    SurveyListAction.QuestionAnswered(
                        question.id,
                        it.editable
                            .toString()
                    )
                )
            }
    }
}
