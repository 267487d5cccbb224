/*
 * Checks ReverieSplashViewModel on a StandInApp rebuilt for each test in setUp and closed in
 * tearDown. After loadSplashContent, the prescription result must read Loading at once. The test
 * then idles until it changes and reads the medication names in the order they arrive.
 */
package com.lanrono.blinkandroid.reverie.reveriesplash

import app.prescriptions.mapping.ReverieRepositoryImpl
import app.result.Result
import app.testing.StandInApp
import app.testing.idleUntil
import com.lanrono.blinkandroid.core.reverie.prescriptions.PrescriptionsResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The splash after a fresh sign-in: ReverieSplashViewModel loads the signed-in patient's
 * prescriptions with their splash copy through ReverieRepositoryImpl and the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class ReverieSplashViewModelTest {
    private lateinit var app: StandInApp
    private lateinit var viewModel: ReverieSplashViewModel

    @Before
    fun setUp() {
        app = StandInApp()
        val prescriptions = app.prescriptions
        app.signInPat()
        // The view model is built only after signInPat, so its load runs for Pat's account.
        viewModel = ReverieSplashViewModel(prescriptions, app.accounts)
    }

    @After
    fun tearDown() {
        app.close()
    }

    @Test
    fun aSignedInPatientsSplashListsTheirPrescriptions() {
        viewModel.loadSplashContent(null)
        // This is checked before any idling, so Loading has to be posted synchronously by
        // loadSplashContent.
        assertEquals(Result.Loading, viewModel.prescriptionResult.value)

        idleUntil { viewModel.prescriptionResult.value != Result.Loading }
        // A failed or still-loading result makes this cast throw instead of failing an assertion.
        val result = viewModel.prescriptionResult.value as Result.Success<PrescriptionsResult>
        // The comparison is order-sensitive: Atorvastatin must come before Lisinopril.
        assertEquals(listOf("Atorvastatin", "Lisinopril"), result.result.prescriptions.map { it.drugDetail.medName })
    }
}
