/*
 * One form question: resources for its text and add-button label, its items, and isChecked, which
 * the row view changes on clicks.
 */
package com.lanrono.blinkandroid.reverie.checkout.medicalform

import androidx.annotation.StringRes

data class QuestionItem(
    val type: QuestionType,
    @StringRes
    val questionRes: Int,
    @StringRes
    val addLabelRes: Int,
    val items: List<ProfileItem>?,
    var isChecked: Boolean
) {
    enum class QuestionType { ALLERGY, MEDICATION, CONDITION }
}
