/*
 * Adds info text, optional tracking data and an optional call-to-action, whose kind CtaType
 * selects, to a status.
 */
package com.lanrono.blinkandroid.ecomm.my_meds

import androidx.annotation.StringRes
import app.ui.text.UiText

data class MedicationStatusAdditionalInfo(
    val info: UiText,
    val trackingNumber: String?,
    val trackingUrl: String?,
    @StringRes val ctaTextRes: Int?,
    val ctaType: CtaType?,
    val contactNumber: String? = null,
    val nextExecutionOn: String? = null,
)
