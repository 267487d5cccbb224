/*
 * Drives SubmitDateChangeViewModel over a TaltaZoDataStore filled by hand, then reads the saved
 * refill straight from server.State through TaltaZoTransactionsEndpoints. The steps run in order:
 * initPage, then the reason is chosen, then submitDate, then a wait for a state. Finally
 * goToManageTaltaZoFragment is called, after which the store's next refill date must read the new
 * date.
 */
package com.lanrono.blinkandroid.reverie.taltazo

import app.prescriptions.mapping.ReverieRepositoryImpl
import app.testing.StandInApp
import app.testing.idleUntil
import com.lanrono.blinkandroid.reverie.taltazo.submitdatechange.SubmitDateChangeState
import com.lanrono.blinkandroid.reverie.taltazo.submitdatechange.SubmitDateChangeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.State
import server.TaltaZoTransactionsEndpoints

/**
 * An auto-refill's next refill date moved with a reason, through SubmitDateChangeViewModel and
 * ReverieRepositoryImpl: the stand-in keeps the new date and the screen's store takes it on.
 */
@RunWith(RobolectricTestRunner::class)
class SubmitDateChangeTest {
    private val app = StandInApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun theNewRefillDateIsSentWithItsReasonAndKept() {
        val prescriptions = app.prescriptions
        app.signInPat()
        val store = TaltaZoDataStore().apply {
            medNameId = "mn-lisinopril"
            // nextRefillDate holds the current date and rawNewDate the requested one; only the
            // requested date should reach the server and, at the end, the store.
            nextRefillDate = "2027-02-01"
            rawNewDate = "2027-02-15"
        }
        val viewModel = SubmitDateChangeViewModel(store, prescriptions, TaltaZoNavigationController())
        viewModel.initPage(10, 200)
        viewModel.submitDateChangeData.value!!.selectedReason = SelectedReason.AWAY

        viewModel.submitDate()
        // submitDate answers asynchronously; until it does, submitDateChangeState stays null.
        idleUntil { viewModel.submitDateChangeState.value != null }
        assertEquals(SubmitDateChangeState.Success, viewModel.submitDateChangeState.value)
        // Refills are kept per account and keyed by med name id; getValue throws if either key is
        // missing, rather than returning null.
        val kept = TaltaZoTransactionsEndpoints.refills(State.accounts.getValue("acct-1001")).getValue("mn-lisinopril")
        assertEquals("2027-02-15", kept["next_fill_date"])
        // SelectedReason.AWAY reaches the server as away_for_delivery.
        assertEquals("away_for_delivery", kept["reason"])

        viewModel.goToManageTaltaZoFragment()
        // The store changed from 2027-02-01 to the submitted 2027-02-15.
        assertEquals("2027-02-15", store.nextRefillDate)
    }
}
