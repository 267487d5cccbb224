package com.lanrono.blinkandroid.reverie.checkout.medicalform

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.R.id as ResourceIds
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * Listeners are set once in init and read currentQuestion, so a recycled holder acts on whatever
 * question was bound last.
 */
class MedicalFormViewHolder(
    val containerView: View,
    private val medicalFormListener: MedicalFormAdapter.MedicalFormListener
) : RecyclerView.ViewHolder(containerView) {

    private var currentQuestion: QuestionItem? = null

    init {
        containerView.findViewById<RadioButton>(ResourceIds.yesRadioButton).apply {
            setOnClickListener { v ->
                if (v is RadioButton && v.isChecked) {
                    // The question is mutated in place so that a later rebind keeps the yes/no
                    // state even before the list is refreshed.
                    currentQuestion?.isChecked = true
                    medicalFormListener.yesSelected()
                    containerView.findViewById<Button>(ResourceIds.addButton).visibility = View.VISIBLE
                }
            }
        }

        containerView.findViewById<RadioButton>(ResourceIds.noRadioButton).setOnClickListener { v ->
            if (v is RadioButton && v.isChecked) {
                currentQuestion?.isChecked = false
                currentQuestion?.type?.let { medicalFormListener.noSelected(it) }
                containerView.findViewById<Button>(ResourceIds.addButton).visibility = View.GONE
                // Chips are cleared here at once. The backing list is cleared only through the
                // listener's noSelected callback.
                containerView.findViewById<ChipGroup>(ResourceIds.profileChipGroup).removeAllViews()
            }
        }

        // Safe-call here, unlike the other lookups, so a layout without an add button does not
        // crash.
        containerView.findViewById<Button>(ResourceIds.addButton)?.setOnClickListener {
            currentQuestion?.type?.let { medicalFormListener.addItem(it) }
        }
    }

    fun bind(question: QuestionItem) {
        currentQuestion = question
        containerView.findViewById<TextView>(ResourceIds.questionTextView).setText(question.questionRes)
        containerView.findViewById<Button>(ResourceIds.addButton).setText(question.addLabelRes)

        // A "no" answer hides chips and the add button and forces the radio pair to no. This
        // covers both a null item list and an empty one.
        if (!question.isChecked) {
            containerView.findViewById<ChipGroup>(ResourceIds.profileChipGroup).visibility = View.GONE
            containerView.findViewById<Button>(ResourceIds.addButton).visibility = View.GONE
            containerView.findViewById<RadioButton>(ResourceIds.yesRadioButton).isChecked = false
            containerView.findViewById<RadioButton>(ResourceIds.noRadioButton).isChecked = true
        } else {

            // Chips are rebuilt from scratch on every bind. Without the clear, a recycled holder
            // would show chips from its previous question.
            containerView.findViewById<ChipGroup>(ResourceIds.profileChipGroup).removeAllViews()
            containerView.findViewById<ChipGroup>(ResourceIds.profileChipGroup).visibility = View.VISIBLE
            containerView.findViewById<Button>(ResourceIds.addButton).visibility = View.VISIBLE
            containerView.findViewById<RadioButton>(ResourceIds.yesRadioButton).isChecked = true
            containerView.findViewById<RadioButton>(ResourceIds.noRadioButton).isChecked = false

            question.items?.forEach { item ->

                val chip =
                    LayoutInflater.from(itemView.context)
                        .inflate(R.layout.view_chip, containerView.findViewById<ChipGroup>(ResourceIds.profileChipGroup), false) as Chip
                chip.text = item.name
                chip.setOnCloseIconClickListener {
                    medicalFormListener.removeItem(item)
                }
                containerView.findViewById<ChipGroup>(ResourceIds.profileChipGroup).addView(chip)
            }
        }
    }
}
