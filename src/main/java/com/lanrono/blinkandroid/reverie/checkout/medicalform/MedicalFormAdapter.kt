package com.lanrono.blinkandroid.reverie.checkout.medicalform

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanrono.blinkandroid.R

/**
 * adapter class for medical form options
 */
class MedicalFormAdapter(
    private var questions: List<QuestionItem>,
    private val medicalFormListener: MedicalFormListener
) : RecyclerView.Adapter<MedicalFormViewHolder>() {

  /**
   * Callbacks from each question row; the adapter only passes this listener to every holder it
   * creates.
   */
  interface MedicalFormListener {
    fun addItem(questionType: QuestionItem.QuestionType)

    fun removeItem(profileItem: ProfileItem)

    fun yesSelected()

    fun noSelected(questionType: QuestionItem.QuestionType)
  }

  // All sub questions must not be null or empty if checked
  // ex. click yes to allergies, then you should need to add at least one item to allergies, etc
  fun canContinue(): Boolean = questions.all { !it.isChecked || !it.items.isNullOrEmpty() }

  /**
   * One row per question.
   */
  override fun getItemCount(): Int = questions.size

  /**
   * The whole list is replaced and every row is rebound, since no item diff is computed.
   */
  fun updateQuestions(questions: List<QuestionItem>) {
    this.questions = questions
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(
      holder: MedicalFormViewHolder,
      position: Int
  ) = holder.bind(questions[position])

  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
  ): MedicalFormViewHolder {
    // attachToRoot is false, because RecyclerView attaches the row view itself.
    val v = LayoutInflater.from(parent.context)
        .inflate(R.layout.viewholder_question, parent, false)

    return MedicalFormViewHolder(v, medicalFormListener)
  }
}
