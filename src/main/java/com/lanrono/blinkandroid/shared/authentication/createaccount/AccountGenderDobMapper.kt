package com.lanrono.blinkandroid.shared.authentication.createaccount

import com.lanrono.blinkandroid.R

/** Joins the gender radio buttons of fragment_account_gender_dob to the account's gender. */
object AccountGenderDobMapper {
    private const val FEMALE = "female"
    private const val MALE = "male"

    @JvmStatic
    fun genderFromButtonId(buttonId: Int): String? = when (buttonId) {
        R.id.radioFemale -> FEMALE
        R.id.radioMale -> MALE
        else -> null
    }

    /** No gender checks no button. */
    @JvmStatic
    fun buttonIdFromGender(gender: String?): Int = when (gender?.lowercase()) {
        FEMALE -> R.id.radioFemale
        MALE -> R.id.radioMale
        else -> -1
    }
}
