/*
 * Converts between the reason radio-button view ids and SelectedReason values in both directions,
 * through static methods so they can be called from bindings; an unknown id gives null and a null
 * reason gives -1.
 */
package com.lanrono.blinkandroid.reverie.taltazo.submitdatechange

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.taltazo.SelectedReason

object SubmitDateChangeBindingUtils {
    @JvmStatic
    fun buttonIdToSelectedReason(selectedButtonId: Int) = when (selectedButtonId) {
        R.id.radioAway -> SelectedReason.AWAY
        R.id.radioNotEnough -> SelectedReason.NOT_ENOUGH
        R.id.radioTooMany -> SelectedReason.TOO_MANY
        R.id.radioOther -> SelectedReason.OTHER
        else -> null
    }

    @JvmStatic
    fun selectedReasonToButtonId(selectedReason: SelectedReason?) = when (selectedReason) {
        SelectedReason.AWAY -> R.id.radioAway
        SelectedReason.NOT_ENOUGH -> R.id.radioNotEnough
        SelectedReason.TOO_MANY -> R.id.radioTooMany
        SelectedReason.OTHER -> R.id.radioOther
        else -> -1
    }
}
