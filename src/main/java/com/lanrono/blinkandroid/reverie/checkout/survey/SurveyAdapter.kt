/*
 * Shows a survey as a RecyclerView list with one row per SurveyElement, picking a layout for each
 * element kind and creating the matching view holder. Assigning items diffs the old list against
 * the new one and sends fine-grained change notifications before the new list is stored.
 * Interactive holders receive actionListener, so user input leaves the list as SurveyListAction
 * values and the adapter keeps no answers itself. Text and number holders are cleaned up when they
 * are recycled.
 */
package com.lanrono.blinkandroid.reverie.checkout.survey

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.checkout.survey.viewholders.SurveyContinueViewHolder
import com.lanrono.blinkandroid.reverie.checkout.survey.viewholders.SurveyHeaderViewHolder
import com.lanrono.blinkandroid.reverie.checkout.survey.viewholders.SurveyQuestionNumberViewHolder
import com.lanrono.blinkandroid.reverie.checkout.survey.viewholders.SurveyQuestionRadioGroupViewHolder
import com.lanrono.blinkandroid.reverie.checkout.survey.viewholders.SurveyQuestionTextViewHolder

import app.survey.model.SurveyElement

class SurveyAdapter(private val actionListener : (SurveyListAction) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Dispatches the diff against the previous list before replacing it
    var items : List<SurveyElement> = listOf()
        set(value) {
            // The diff runs synchronously on the calling thread, and its updates go straight to
            // the adapter, so the setter belongs on the main thread. For example, appending one
            // question to a list of 3 yields an insert at position 3.
            DiffUtil.calculateDiff(PrescriptionSurveyDiffUtilCallback(field, value)).dispatchUpdatesTo(this)
            field = value
        }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {

        // Layout resource ids double as view types, so onCreateViewHolder can map each one back to
        // a holder class, and each kind keeps its own pool of recycled holders.
        val element = items[position]
        return when(element)
        {
            is SurveyElement.SurveyHeader -> R.layout.viewholder_survey_header
            is SurveyElement.SurveyQuestion.RadioQuestion -> R.layout.viewholder_survey_question_radio_group
            is SurveyElement.SurveyQuestion.TextQuestion -> R.layout.viewholder_survey_question_text
            is SurveyElement.SurveyQuestion.NumberQuestion -> R.layout.viewholder_survey_question_number
            is SurveyElement.SurveyContinue -> R.layout.viewholder_survey_complete
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // getOrNull skips a stale position instead of throwing. The casts depend on
        // getItemViewType having chosen the holder type that matches the element at this position;
        // a mismatch throws ClassCastException.
        items.getOrNull(position)?.let { element ->

            if (holder is SurveyHeaderViewHolder) {

                holder.bind(element as SurveyElement.SurveyHeader)
            } else if (holder is SurveyQuestionTextViewHolder) {
                holder.bind(element as SurveyElement.SurveyQuestion.TextQuestion)
            } else if (holder is SurveyQuestionNumberViewHolder) {
                holder.bind(element as SurveyElement.SurveyQuestion.NumberQuestion)
            }  else if (holder is SurveyQuestionRadioGroupViewHolder) {
                holder.bind(element as SurveyElement.SurveyQuestion.RadioQuestion)
            } else if (holder is SurveyContinueViewHolder) {
                // The continue row is bound only with its enabled flag, not with the whole
                // element.
                holder.bind((element as SurveyElement.SurveyContinue).isEnabled)
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder{

        return when (viewType) {
            R.layout.viewholder_survey_complete -> SurveyContinueViewHolder.newInstance(
                parent,
                actionListener
            )
            // Header holders get no listener, since they never report an action.
            R.layout.viewholder_survey_header -> SurveyHeaderViewHolder.newInstance(parent)
            R.layout.viewholder_survey_question_number -> SurveyQuestionNumberViewHolder.newInstance(
                parent,
                actionListener
            )
            R.layout.viewholder_survey_question_radio_group -> SurveyQuestionRadioGroupViewHolder.newInstance(
                parent,
                actionListener
            )
            R.layout.viewholder_survey_question_text -> SurveyQuestionTextViewHolder.newInstance(
                parent,
                actionListener
            )
            else -> {
                // This is reached only if getItemViewType returns a layout that is not listed
                // here, so the two whens must stay in step.
                throw IllegalArgumentException("Unsupported View Type")
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        // Only text and number holders have cleanUp called before reuse; the other kinds are
        // recycled unchanged.
        when(holder) {
            is SurveyQuestionTextViewHolder -> {

                holder.cleanUp()
            }
            is SurveyQuestionNumberViewHolder -> {

                holder.cleanUp()
            }
        }
    }
}
