/*
 * Data-binding adapters that fill a ChipGroup with one inflated chip per string and send each
 * chip's close-icon tap, with the chip's text, to a PatientProfileItem; two helpers map between a
 * yes/no answer and the affirmative or negative button id.
 */
package com.lanrono.blinkandroid.ecomm.checkout.patientprofile

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.IdRes
import androidx.core.view.children
import androidx.databinding.BindingAdapter
import com.lanrono.blinkandroid.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

object ChipGroupUtilsKt {

    @JvmStatic
    @BindingAdapter("bindRemoveListener")
    fun bindRemoveListener(chipGroup: ChipGroup, listener: PatientProfileItem) {
        // Only children present at call time that are Chips get a listener, so chips added
        // afterward are not covered.
        chipGroup.children.forEach {
            if (it is Chip) {
                it.setOnCloseIconClickListener { onChipCloseClicked(listener, it) }
            }
        }
    }

    private fun onChipCloseClicked(listener: PatientProfileItem, view: View) {
            val chip = view as Chip
            listener.onChipClosed(chip.text.toString())
    }

    @JvmStatic
    @BindingAdapter("chipValues", requireAll = false)
    fun addChips(chipGroup: ChipGroup, items: List<String>) {
        // Existing chips are kept, so a second call appends; an empty list adds nothing.
        items.forEach {
            val chip = LayoutInflater.from(chipGroup.context).inflate(R.layout.view_chip, chipGroup, false) as Chip
            chip.text = it
            chipGroup.addView(chip)
        }
    }

    @JvmStatic
    fun isAffirmativeButton(@IdRes selectedButtonId: Int) = selectedButtonId == R.id.questionAffirmativeButton

    @JvmStatic
    fun toQuestionButtonId(profileSelection: Boolean): Int {
        return when (profileSelection) {
            true -> R.id.questionAffirmativeButton
            false -> R.id.questionNegativeButton
        }
    }
}
