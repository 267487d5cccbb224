/*
 * Shows a free-text survey question with a live character count and reports the typed text through
 * the listener. newInstance inflates the row and the constructor installs a touch handler once;
 * bind disposes the previous edit subscription, fills numbering, styling, title, length limit,
 * hint and saved value, then subscribes to edits. Each edit updates the counter at once, while the
 * answer is only reported after typing pauses. cleanUp is public so the holder's owner can end the
 * subscription.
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
import kotlinx.android.synthetic.main.viewholder_survey_question_text.view.*
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents

class SurveyQuestionTextViewHolder(
    val containerView: View,
    private val listener: (SurveyListAction) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    companion object {
        const val TYPE = R.layout.viewholder_survey_question_text

        fun newInstance(
            parent: ViewGroup,
            actionListener: (SurveyListAction) -> Unit
        ): SurveyQuestionTextViewHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(TYPE, parent, false)
            return SurveyQuestionTextViewHolder(itemView, actionListener)
        }
    }

    /**
     * Edit subscription of the current binding, disposed by cleanUp before each rebind.
     */
    var disposable: Disposable? = null

    init {
        // While the input has focus, keep the parent list from taking over its scroll gestures
        containerView.textInput.setOnTouchListener { view, _ ->
            if (containerView.textInput.hasFocus()) {
                view.parent.requestDisallowInterceptTouchEvent(true)
            }
            // Returning false leaves the touch unconsumed, so the field still handles it itself
            // for cursor and focus.
            false
        }
    }

    fun bind(question: SurveyElement.SurveyQuestion.TextQuestion) {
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
        // The filter limits the text to question.max characters, the same number shown after the
        // slash in the counter.
        containerView.textInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(question.max))
        containerView.textInput.hint = question.placeHolder
        containerView.textInput.setText(question.value)
        // The counter starts from the saved value, e.g. value "abc" and max 200 give the arguments
        // "3" and "200"; a null value gives "0".
        containerView.characterCount.text =
            containerView.context.getString(
                R.string.slash_between,
                (question.value?.length ?: 0).toString(),
                question.max.toString()
            )
        disposable =
            containerView.textInput.afterTextChangeEvents().skipInitialValue()
                .doOnNext {
                    containerView.characterCount.text =
                        containerView.context.getString(
                            R.string.slash_between,
                            (it.editable?.length ?: 0).toString(),
                            question.max.toString()
                        )
                }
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

    fun cleanUp() {
        disposable?.dispose()
    }
}
