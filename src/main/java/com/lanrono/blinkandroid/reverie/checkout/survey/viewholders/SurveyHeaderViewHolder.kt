/*
 * Shows the survey's heading row: newInstance inflates it and bind fills the title and an optional
 * subtitle from a SurveyHeader.
 */
package com.lanrono.blinkandroid.reverie.checkout.survey.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.survey.model.SurveyElement
import app.util.ViewUtils
import com.lanrono.blinkandroid.R
import kotlinx.android.synthetic.main.viewholder_survey_header.view.*

class SurveyHeaderViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {
    companion object {
        const val TYPE = R.layout.viewholder_survey_header

        fun newInstance(
            parent: ViewGroup
        ): SurveyHeaderViewHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(TYPE, parent, false)
            return SurveyHeaderViewHolder(itemView)
        }
    }

    fun bind(header: SurveyElement.SurveyHeader) {
        containerView.surveyTitle.text = header.title
        val subtitle = header.description
        // Both branches are needed because holders are recycled: a row that hid its subtitle for
        // one header must show it again for the next. Only null hides it; an empty description
        // still leaves the view shown.
        if (subtitle != null) {
            ViewUtils.setVisible(containerView.surveySubtitle)
            containerView.surveySubtitle.text = subtitle
        } else {
            ViewUtils.setGone(containerView.surveySubtitle)
        }
    }
}
