package com.lanrono.blinkandroid.shared.addresscapture

import android.os.Looper
import androidx.lifecycle.LiveData
import app.testing.StandInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Address capture through its view model and AccountRepositoryImpl against the stand-in server:
 * an address the server corrects is offered for confirmation, and the one picked is kept.
 */
@RunWith(RobolectricTestRunner::class)
class AddressCaptureTest {
    private val app = StandInApp()

    @After
    fun tearDown() = app.close()

    private fun <T> await(data: LiveData<T>, done: (T) -> Boolean = { true }): T {
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.takeIf(done)?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no value arrived; last: ${data.value}")
    }

    @Test
    fun anAddressTheServerCorrectsIsConfirmedAndTheOnePickedIsKept() {
        app.accounts.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()
        val capture = AddressCaptureViewModel(app.accounts, app.medications)
        capture.loadAccountAddress()
        await(capture.formState).apply { street = "135 Powell St"; city = "San Francisco"; state = "CA"; zipCode = "94110" }
        capture.submitAddress()
        await(capture.viewEvents) { it is AddressCaptureState.NeedsVerificationState }

        // The confirmation dialog lists the suggestions; the user picks the first.
        val suggestion = await(capture.suggestedAddresses).first()
        assertEquals("94107", suggestion.zipCode)
        capture.confirmAddress(suggestion)
        // Once pat's medications are loaded (one of an active order), the dialog first asks to
        // confirm the change, and its confirm saves the address.
        val asked = await(capture.viewEvents) { it is AddressCaptureState.AddressCompleteState || it is AddressCaptureState.ActiveOrderConfirmationState }
        if (asked is AddressCaptureState.ActiveOrderConfirmationState) capture.saveAddress(asked.address)
        await(capture.viewEvents) { it is AddressCaptureState.AddressCompleteState }

        val reopened = AddressCaptureViewModel(app.accounts, app.medications)
        reopened.loadAccountAddress()
        val kept = await(reopened.formState)
        assertEquals("135 Powell St", kept.street)
        assertEquals("94107", kept.zipCode)
    }
}
