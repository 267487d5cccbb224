/*
 * One entry under a question; its type decides which profile list receives it on save.
 */
package com.lanrono.blinkandroid.reverie.checkout.medicalform

import com.lanrono.blinkandroid.reverie.checkout.medicalform.QuestionItem.QuestionType

data class ProfileItem(
    val type: QuestionType,
    val id: String?,
    val name: String?,
    val code: Int? = null
)
