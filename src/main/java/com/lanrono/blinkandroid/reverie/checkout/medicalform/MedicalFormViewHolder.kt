/*
 * Shows one form question as a row with yes and no radio buttons, an add button and a chip for
 * each entered item. bind stores the question and redraws the row from it. The click listeners set
 * once in init then write the answer into that same QuestionItem's isChecked and pass the user's
 * action on to the listener. Because rows are recycled, bind has to be called again whenever the
 * row's question changes.
 */
package com.lanrono.blinkandroid.reverie.checkout.medicalform

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class MedicalFormViewHolder(
    val containerView: View,
    private val medicalFormListener: MedicalFormAdapter.MedicalFormListener
) : RecyclerView.ViewHolder(containerView) {

    /**
     * Null until the first bind. A yes click before then still reaches yesSelected, but every step
     * that needs the question is skipped.
     */
    private var currentQuestion: QuestionItem? = null

    init {
        containerView.findViewById<RadioButton>(R.id.yesRadioButton).apply {
            setOnClickListener { v ->
                if (v is RadioButton && v.isChecked) {
                    currentQuestion?.isChecked = true
                    medicalFormListener.yesSelected()
                    containerView.findViewById<Button>(R.id.addButton).visibility = View.VISIBLE
                }
            }
        }

        containerView.findViewById<RadioButton>(R.id.noRadioButton).setOnClickListener { v ->
            if (v is RadioButton && v.isChecked) {
                currentQuestion?.isChecked = false
                currentQuestion?.type?.let { medicalFormListener.noSelected(it) }
                containerView.findViewById<Button>(R.id.addButton).visibility = View.GONE
                // The chips are cleared in the view at once, because noSelected receives only the
                // type.
                containerView.findViewById<ChipGroup>(R.id.profileChipGroup).removeAllViews()
            }
        }

        containerView.findViewById<Button>(R.id.addButton)?.setOnClickListener {
            currentQuestion?.type?.let { medicalFormListener.addItem(it) }
        }
    }

    fun bind(question: QuestionItem) {
        currentQuestion = question
        containerView.findViewById<TextView>(R.id.questionTextView).setText(question.questionRes)
        containerView.findViewById<Button>(R.id.addButton).setText(question.addLabelRes)

        // A question answered no shows neither chips nor the add button. In both branches the
        // radio pair is set to match isChecked.
        if (!question.isChecked) {
            containerView.findViewById<ChipGroup>(R.id.profileChipGroup).visibility = View.GONE
            containerView.findViewById<Button>(R.id.addButton).visibility = View.GONE
            containerView.findViewById<RadioButton>(R.id.yesRadioButton).isChecked = false
            containerView.findViewById<RadioButton>(R.id.noRadioButton).isChecked = true
        } else {

            // A recycled row may still hold chips from an earlier question, so they are removed
            // before one chip per item is added.
            containerView.findViewById<ChipGroup>(R.id.profileChipGroup).removeAllViews()
            containerView.findViewById<ChipGroup>(R.id.profileChipGroup).visibility = View.VISIBLE
            containerView.findViewById<Button>(R.id.addButton).visibility = View.VISIBLE
            containerView.findViewById<RadioButton>(R.id.yesRadioButton).isChecked = true
            containerView.findViewById<RadioButton>(R.id.noRadioButton).isChecked = false

            question.items?.forEach { item ->

                val chip =
                    LayoutInflater.from(itemView.context)
                        .inflate(R.layout.view_chip, containerView.findViewById<ChipGroup>(R.id.profileChipGroup), false) as Chip
                chip.text = item.name
                // Closing a chip passes that chip's own item back to the listener for removal.
                chip.setOnCloseIconClickListener {
                    medicalFormListener.removeItem(item)
                }
                containerView.findViewById<ChipGroup>(R.id.profileChipGroup).addView(chip)
            }
        }
    }
}
