/*
 * Builds SolviTraViewModel by hand, giving the same CartManager and CheckoutState to both the
 * repository and the view model. The repository first loads Pat's prescriptions with a blocking
 * call. Only after that does setMedication look a medication up by its id. The test then idles
 * until the state is non-null and reads the detail's medication name.
 */
package com.lanrono.blinkandroid.reverie.solvitra

import analytics.LoggingAnalyticsTracker
import app.account.AccountPaymentMethodService
import app.prescriptions.mapping.CartManager
import app.prescriptions.mapping.CheckoutState
import app.prescriptions.mapping.CopyMapper
import app.prescriptions.mapping.PrescriptionMapper
import app.prescriptions.mapping.ReverieRepositoryImpl
import app.prescriptions.mapping.SurveyConverter
import app.testing.StandInApp
import app.testing.idleUntil
import app.user.mapping.PaymentMethodConverter
import com.lanrono.blinkandroid.reverie.jaldero.ReverieSystemMessagesUseCase
import dates.DateParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A medication opened from My Meds: SolviTraViewModel finds it among the prescriptions My Meds
 * loaded from the stand-in and shows its detail.
 */
@RunWith(RobolectricTestRunner::class)
class SolviTraViewModelTest {
    private val app = StandInApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun aMedicationOpensItsDetail() {
        val cart = CartManager()
        val checkout = CheckoutState()
        val repository = ReverieRepositoryImpl(
            app.accounts, cart, app.api(), checkout,
            AccountPaymentMethodService(app.api(), PaymentMethodConverter()), app.api(), SurveyConverter()
        )
        // Sign-in comes before the load, so that the prescriptions fetched are the signed-in
        // account's.
        app.signInPat()
        // The returned result is dropped; the call is made only so that the repository has loaded
        // the list setMedication searches.
        repository.getPrescriptionsV3().blockingGet()
        // The same LoggingAnalyticsTracker goes to the view model twice, once wrapped in
        // SolviTraTracker and once directly.
        val tracking = LoggingAnalyticsTracker()
        val viewModel = SolviTraViewModel(
            app.accounts, repository, cart, PrescriptionMapper(CopyMapper(), DateParser()),
            SolviTraTracker(tracking), tracking, checkout, ReverieSystemMessagesUseCase(repository, cart)
        )

        viewModel.setMedication("100002")

        idleUntil { viewModel.state.value != null }
        // Any state other than Success fails this cast with an exception.
        val detail = (viewModel.state.value as SolviTraState.Success).medDetail
        assertEquals("Lisinopril", detail.medName)
    }
}
