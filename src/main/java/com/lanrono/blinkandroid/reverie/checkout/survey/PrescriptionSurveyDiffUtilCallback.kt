/*
 * Compares two snapshots of survey elements so DiffUtil can work out the smallest set of list
 * updates. Elements are matched by kind, and questions are also matched by id. Content equality
 * falls back to the elements' own equals. SurveyAdapter builds one of these with its current and
 * incoming lists each time its items are assigned.
 */
package com.lanrono.blinkandroid.reverie.checkout.survey

import androidx.recyclerview.widget.DiffUtil

import app.survey.model.SurveyElement

class PrescriptionSurveyDiffUtilCallback constructor(
    private val oldList: List<SurveyElement>,
    private val newList: List<SurveyElement>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // DiffUtil only asks this for pairs that areItemsTheSame already matched. A changed label
        // or answer therefore rebinds the row in place instead of removing and inserting it.
        return newList[newItemPosition] == oldList[oldItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        // Headers and continue rows carry no id here, so any header matches any header. Questions
        // must match both kind and id: an old RadioQuestion with id 3 against a new TextQuestion
        // with id 3 counts as a different item.
        return when (val oldElement = oldList[oldItemPosition]) {
            is SurveyElement.SurveyHeader -> {
                newList[newItemPosition] is SurveyElement.SurveyHeader
            }
            is SurveyElement.SurveyQuestion.RadioQuestion -> {
                newList[newItemPosition] is SurveyElement.SurveyQuestion.RadioQuestion &&
                        (newList[newItemPosition] as SurveyElement.SurveyQuestion.RadioQuestion).id == oldElement.id
            }
            is SurveyElement.SurveyQuestion.TextQuestion -> {
                newList[newItemPosition] is SurveyElement.SurveyQuestion.TextQuestion &&
                        (newList[newItemPosition] as SurveyElement.SurveyQuestion.TextQuestion).id == oldElement.id
            }
            is SurveyElement.SurveyQuestion.NumberQuestion -> {
                newList[newItemPosition] is SurveyElement.SurveyQuestion.NumberQuestion &&
                        (newList[newItemPosition] as SurveyElement.SurveyQuestion.NumberQuestion).id == oldElement.id
            }
            is SurveyElement.SurveyContinue -> {
                newList[newItemPosition] is SurveyElement.SurveyContinue
            }
        }
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

}
