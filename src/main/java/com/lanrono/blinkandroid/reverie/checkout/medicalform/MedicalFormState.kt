/*
 * Three screen states for the medical form: loading, a list of questions, or an error with
 * optional text or a string resource.
 */
package com.lanrono.blinkandroid.reverie.checkout.medicalform

sealed class MedicalFormState {
    object Loading : MedicalFormState()
    data class Questions(val questions: List<QuestionItem>) : MedicalFormState()
    data class Error(
        val errorMessage: String? = null,
        val errorResource: Int? = null
    ) : MedicalFormState()
}
