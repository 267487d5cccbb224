/*
 * Converts between the patient profile models and the ProfileItem rows that the medical form
 * edits, in both directions. Profile lists are mapped to ProfileItem lists. getProfileItems wraps
 * three such lists into the form's three questions. getUserPatientProfile groups a flat
 * ProfileItem list by type back into a PatientProfile for saving. The object holds no state, so
 * its calls can come in any order.
 */
package com.lanrono.blinkandroid.reverie.checkout.medicalform

import app.profile.PatientProfile
import app.profile.ProfileAllergy
import app.profile.ProfileMedicalCondition
import app.profile.ProfileMedication
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.checkout.medicalform.QuestionItem.QuestionType

object MedicalFormUseCase {

    fun getMedicationItems(medications: List<ProfileMedication>): List<ProfileItem> {
        return medications.map { getMedicationItem(it) }
    }

    fun getMedicalConditionItems(conditions: List<ProfileMedicalCondition>): List<ProfileItem> {
        return conditions.map { getMedicalConditionItem(it) }
    }

    fun getAllergyItems(allergens: List<ProfileAllergy>): List<ProfileItem> {
        return allergens.map { getAllergyItem(it) }
    }

    /**
     * Builds the questions in a fixed order: allergy, medication, condition. Each list is stored
     * as given, not copied, so the caller and the question share it. A question starts as answered
     * yes only for a non-null, non-empty list; both null and an empty list give false.
     */
    fun getProfileItems(
        allergens: List<ProfileItem>?,
        medications: List<ProfileItem>?,
        conditions: List<ProfileItem>?
    ): List<QuestionItem> {

        val allergies =
            QuestionItem(
                QuestionType.ALLERGY,
                R.string.medical_form_question_allergy,
                R.string.medical_form_add_allergy_label,
                allergens,
                allergens?.isNotEmpty() == true
            )

        val medication =
            QuestionItem(
                QuestionType.MEDICATION,
                R.string.medical_form_question_medication,
                R.string.medical_form_add_medication_label,
                medications,
                medications?.isNotEmpty() == true
            )

        val medicalCondition =
            QuestionItem(
                QuestionType.CONDITION,
                R.string.medical_form_question_condition,
                R.string.medical_form_add_medical_condition_label,
                conditions,
                conditions?.isNotEmpty() == true
            )

        return listOf(allergies, medication, medicalCondition)
    }

    /**
     * Sorts each item into the list for its type and keeps input order within a type. The order of
     * types in the input does not matter: a flat list of condition A then allergy B gives one
     * allergy and one condition.
     */
    fun getUserPatientProfile(items: List<ProfileItem>): PatientProfile {

        val allergies = mutableListOf<ProfileAllergy>()
        val medications = mutableListOf<ProfileMedication>()
        val conditions = mutableListOf<ProfileMedicalCondition>()

        items.forEach {

            val item = it

            when (it.type) {
                QuestionType.ALLERGY -> allergies.add(getAllergenFromProfileItem(item))
                QuestionType.MEDICATION -> medications.add(getOtherMedicationFromProfileItem(item))
                QuestionType.CONDITION -> conditions.add(getMedicalConditionFromProfileItem(item))
            }
        }

        return PatientProfile(allergies, medications, conditions)
    }

    private fun getAllergenFromProfileItem(item: ProfileItem): ProfileAllergy {
        // The allergy id travels as text in ProfileItem. An id of 42 becomes "42" on the way in
        // and 42 again here, while any text that is not a whole number becomes null.
        return ProfileAllergy(item.id?.toIntOrNull(), item.code, item.name)
    }

    private fun getOtherMedicationFromProfileItem(item: ProfileItem): ProfileMedication {
        // Only id and name are carried back. The last two arguments are always null, so whatever
        // they held when the profile was loaded is not kept.
        return ProfileMedication(item.id, item.name, null, null)
    }

    private fun getMedicalConditionFromProfileItem(item: ProfileItem): ProfileMedicalCondition {
        return ProfileMedicalCondition(item.id, item.name)
    }

    private fun getAllergyItem(allergen: ProfileAllergy): ProfileItem {
        return ProfileItem(QuestionType.ALLERGY, allergen.id?.toString(), allergen.description, allergen.typeCode)
    }

    private fun getMedicalConditionItem(condition: ProfileMedicalCondition): ProfileItem {
        return ProfileItem(QuestionType.CONDITION, condition.id, condition.description)
    }

    private fun getMedicationItem(medication: ProfileMedication): ProfileItem {
        return ProfileItem(QuestionType.MEDICATION, medication.id, medication.name)
    }
}
