/*
 * Shows the survey's continue button as a list row and reports each tap through the listener it is
 * given. newInstance inflates the row, the click handler is wired once when the holder is built,
 * and bind only switches the button on or off, so rebinding a recycled row never stacks handlers.
 */
package com.lanrono.blinkandroid.reverie.checkout.survey.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.checkout.survey.SurveyListAction
import kotlinx.android.synthetic.main.viewholder_survey_complete.view.*

class SurveyContinueViewHolder(
    val containerView: View,
    private val listener: (SurveyListAction) -> Unit
) : RecyclerView.ViewHolder(containerView) {
    init {
        containerView.continueButton.setOnClickListener {
            listener(SurveyListAction.CompleteClicked)
        }
    }

    companion object {
        /**
         * The layout id doubles as the RecyclerView view type.
         */
        const val TYPE = R.layout.viewholder_survey_complete

        fun newInstance(
            parent: ViewGroup,
            actionListener: (SurveyListAction) -> Unit
        ): SurveyContinueViewHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(TYPE, parent, false)
            return SurveyContinueViewHolder(itemView, actionListener)
        }
    }

    fun bind(isContinueEnabled: Boolean) {
        containerView.continueButton.isEnabled = isContinueEnabled
    }
}
