package com.lanrono.blinkandroid.reverie.onboarding.rxlookup

import com.lanrono.blinkandroid.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The lookup form is valid only with every field filled: each empty one refuses it again. */
class RxLookupDataTest {

    @Test
    fun aLookupWithAnEmptyFieldIsRefused() {
        val form = RxLookupData(R.string.rx_lookup_header, true).apply {
            lastName = "Rivera"
            phone = "6502530000"
            dob = "04/12/1985"
            isTosChecked = true
        }
        assertTrue(form.isValid)

        form.lastName = " "
        assertFalse(form.isValid)
        form.lastName = "Rivera"
        form.dob = ""
        assertFalse(form.isValid)
        form.dob = "04/12/1985"
        form.phone = "555"
        assertFalse(form.isValid)
    }
}
