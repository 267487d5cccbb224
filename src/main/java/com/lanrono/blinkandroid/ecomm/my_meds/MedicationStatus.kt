/*
 * Groups a medication's status display: optional icon and background drawables, status text and
 * extra details.
 */
package com.lanrono.blinkandroid.ecomm.my_meds

import androidx.annotation.DrawableRes
import app.ui.text.UiText

data class MedicationStatus(
    @DrawableRes val iconRes: Int?,
    @DrawableRes val backgroundRes: Int?,
    val status: UiText?,
    val additionalInfo: MedicationStatusAdditionalInfo?
)
